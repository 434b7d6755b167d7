/*
 * Drives on-demand playback through the inherited PlayController. The constructor configures and
 * initializes the controller and registers this class for its events. playVideo stops the current
 * play, sends a new VideoConfig and marks the state as loading. onEvent starts the first listed
 * definition when autoplay is on, and maps event codes onto the play state. Error events show a
 * toast with the title and the error code.
 */
package com.lecloud.skin.vod;

import android.content.Context;
import android.widget.Toast;

import com.lecloud.download.control.DownloadCenter;
import com.lecloud.skin.BasePlayCenter;
import com.sdk.video.play.event.EventSink;
import com.sdk.video.play.model.VideoConfig;

import java.util.Set;

/**
 * 点播播放中心：playVideo 先向 GPC 取视频的清晰度列表（事件 90），再按第一个清晰度取调度地址，经 CDE 得到播放地址后
 * 开始播放。播放器的事件改变播放状态（getCurrentPlayState），出错时提示错误码
 */
public class VODPlayCenter extends BasePlayCenter implements EventSink {
	private DownloadCenter downloadCenter;
	private String title;
	private boolean autoPlay;

	/**
	 * @param enableCde 播放地址是否经本地 CDE（否则直接用调度给出的节点地址）
	 */
	public VODPlayCenter(Context context, boolean enableCde) {
		super(context);
		controller.setEnableCde(enableCde);
		controller.init();
		controller.setSurfaceView(playerView);
		controller.setListener(this);
	}

	public void bindDownload(DownloadCenter downloadCenter) {
		this.downloadCenter = downloadCenter;
	}

	public void playVideo(String userId, String videoId, String userKey, String token, String title) {
		playVideo(userId, videoId, userKey, token, title, true);
	}

	/**
	 * 正在播放的先停下；autoPlay 为 false 时只取清晰度列表
	 */
	public void playVideo(String userId, String videoId, String userKey, String token, String title, boolean autoPlay) {
		stopVideo();
		VideoConfig config = new VideoConfig();
		config.setUserId(userId);
		// The user id is reused as the domain.
		config.setDomain(userId);
		config.setVideoId(videoId);
		config.setAppKey(userKey);
		config.setToken(token);
		config.setAutoPlay(autoPlay);
		this.title = title;
		this.autoPlay = autoPlay;
		controller.setVideoConfig(config);
		controller.loadVideo();
		playState = STATE_LOADING;
	}

	public void pauseVideo() {
		controller.pause();
	}

	public void resumeVideo() {
		controller.resumeVideo();
	}

	public void stopVideo() {
		controller.finishPlayback();
	}

	public void destroyVideo() {
		controller.destroy();
		// Only destroy returns the state to idle; stopVideo leaves the state unchanged until a
		// stop event arrives.
		playState = STATE_IDLE;
	}

	@Override
	public void onEvent(int what, Object... args) {
		switch (what) {
		case 90:
			// 0：清晰度列表（低到高）和视频名
			if ((Integer) args[0] == 0 && autoPlay && !((Set) args[1]).isEmpty()) {
				controller.playVideoByDefinition((String) ((Set) args[1]).iterator().next());
			}
			break;
		case 911:
		case 110:
		case 93:
			playState = STATE_PLAYING;
			break;
		case 92:
			playState = STATE_PAUSED;
			break;
		case 94:
		case 96:
			playState = STATE_STOPPED;
			break;
		case 97:
		case 913:
			playState = STATE_ERROR;
			// Event 97 shows the code from args[0], while 913 shows the event code itself, for
			// example "<title> 播放失败，错误码：913".
			Toast.makeText(context, title + " 播放失败，错误码：" + (what == 97 ? args[0] : what), Toast.LENGTH_LONG).show();
			break;
		}
	}
}
