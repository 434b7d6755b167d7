/*
 * Base for play centers. The constructor builds a player view that fills its parent and a
 * PlayController. It also keeps a play state that subclasses update with the STATE_ constants.
 */
package com.lecloud.skin;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.b.a.c.player.PlayController;
import com.letv.player.PlayerView;

/**
 * 播放中心的基类：铺满父布局的播放器视图和画在它上面的 PlayController。皮肤的弹出控件显示在播放器视图上，
 * 通过 PlayController 调清晰度、音量、亮度
 */
public abstract class BasePlayCenter {
	public static final int STATE_IDLE = 0;
	public static final int STATE_LOADING = 1;
	public static final int STATE_PLAYING = 2;
	public static final int STATE_PAUSED = 3;
	public static final int STATE_STOPPED = 4;
	public static final int STATE_ERROR = 5;

	protected final Context context;
	protected final PlayerView playerView;
	protected final PlayController controller;
	/**
	 * Starts idle; this base class never changes it, so subclasses own every change of state.
	 */
	protected int playState = STATE_IDLE;

	public BasePlayCenter(Context context) {
		this.context = context;
		playerView = new PlayerView(context);
		// MATCH_PARENT in both directions makes the view fill whatever layout it is added to.
		playerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		controller = new PlayController(context);
	}

	public View getPlayerView() {
		return playerView;
	}

	public PlayController getPlayController() {
		return controller;
	}

	public int getCurrentPlayState() {
		return playState;
	}
}
