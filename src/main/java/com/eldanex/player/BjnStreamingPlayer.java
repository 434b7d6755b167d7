/*
 * Wraps an IjkMediaPlayer behind the base class `b`, tracking an integer status and reporting
 * player events to the `d` callback as numeric `videoStatus` codes. `attachSurfaceView` takes the
 * view's holder and registers `surfaceCallbak`. If the surface is already valid, it calls
 * `initPlayer`, which configures the player, wires the listeners, binds the url and holder and
 * sets `status_prepare`. If it is not, `surfaceCreated` later runs `resumeInternal`. Once the
 * prepared listener fires, it sets `status_init` and starts playback through `playInternal`. When
 * the surface is destroyed the player is released and marked `status_stop_by_view_ondestroy`,
 * which `playerResume` and `surfaceCreated` use to rebuild it.
 */
package com.eldanex.player;

import android.os.AsyncTask;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.letv.a.b;
import com.letv.a.d;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.player.a.a.a;
import tv.danmaku.ijk.media.player.b_2;
import tv.danmaku.ijk.media.player.c;
import tv.danmaku.ijk.media.player.e;
import tv.danmaku.ijk.media.player.f;
import tv.danmaku.ijk.media.player.g;
import tv.danmaku.ijk.media.player.h;
import tv.danmaku.ijk.media.player.i;

public class BjnStreamingPlayer extends b {
	private static final String TAG = "BjnStreamingPlayer";
	/**
	 * The active states (20 to 22) are numerically above all others, so checks written as
	 * `currentStatus >= status_init` accept only init, playing and paused; for example
	 * `status_stop_by_view_ondestroy` (12) fails them.
	 */
	private static final int status_none = -1;
	private static final int status_error = 1;
	private static final int status_prepare = 0;
	private static final int status_finish = 13;
	private static final int status_stop = 11;
	private static final int status_stop_by_view_ondestroy = 12;
	private static final int status_init = 20;
	private static final int status_playing = 21;
	private static final int status_pause = 22;
	
	/**
	 * May stay null, so every notification below checks it first.
	 */
	d callback = null;
	
	protected int mWidth, mHeight;
	
	private IjkMediaPlayer mPlayer;
	
	private boolean isStop = false;
	/**
	 * Set before each `initPlayer` call and cleared by `flagReset` or by finding an invalid
	 * surface, so a repeated attach or surface creation does not initialise twice.
	 */
	boolean isSurfaceInit = false;
	int currentStatus = status_none;
	protected int currentBufferPercent;
	
	g mPreparedListener = new g() {
		public void onPrepared(b_2 mp) {
			// The surface may have gone away during preparation; clearing the flag lets a later
			// `attachSurfaceView` initialise again, while the status stays at `status_prepare`.
			if (holder == null || !holder.getSurface().isValid()) {
				isSurfaceInit = false;
				Log.e(TAG, "[bjnPlayer][onPrepared] currentView is not valid");
			} else {
				Log.d(TAG, "[bjnPlayer] [onPrepared] ready to play");
				if (callback != null) {
					callback.videoStatus(3, 0, 0);
				}
				if (callback != null) {
					callback.videoStatus(5, 0, 0);
				}
				// Must precede `playInternal`, because `play()` only starts the player once the
				// status is at least `status_init`.
				currentStatus = status_init;
				playInternal();
			}
		}
	};

	i mSizeChangedListener = new i() {
		public void onVideoSizeChanged(b_2 mp, int width, int height,
				int sarNum, int sarDen) {
			mHeight = height;
			mWidth = width;
			Log.d(TAG, "[bjnPlayer] [onVideoSizeChanged] player videoSize width:" + width + " ,height" + height);
			if (callback != null) {
				callback.videoStatus(14, 0, 0);
			}
		}
	};

	tv.danmaku.ijk.media.player.d mCompletionListener = new tv.danmaku.ijk.media.player.d() {
		public void onCompletion(b_2 mp) {
			if (callback != null) {
				callback.videoStatus(18, 0, 0);
			}
			currentStatus = status_finish;
		}
	};

	e mErrorListener = new e() {
		public boolean onError(b_2 mp, int what, int extra) {
			// Without a callback the error is reported as unhandled and the status is left
			// unchanged.
			boolean handled = true;
			if (callback != null) {
				Log.e(TAG, "[bjnPlayer] player is error:" + what + ",extra:" + extra);
				callback.videoStatus(-1, 0, 0);
				currentStatus = status_error;
			} else {
				handled = false;
			}
			return handled;
		}
	};

	c mBufferingUpdateListener = new c() {
		public void onBufferingUpdate(b_2 mp, int percent) {
			// Read back by `GetBufferedPercent`, and reset to 0 by `flagReset`.
			currentBufferPercent = percent;
		}
	};

	f mInfoListener = new f() {
		public boolean onInfo(b_2 mp, int what, int extra) {
			Log.d(TAG, "[bjnPlayer] [onInfo] what:" + what + ",extra:" + extra);
			switch (what) {
			case 701: // buffering start
				if (callback != null) {
					callback.videoStatus(2, 0, 0);
				}
				break;
			case 702: // buffering end
				if (callback != null) {
					callback.videoStatus(3, 0, 0);
				}
				break;
			case 3: // first video frame rendered
				Log.v(TAG, "[bjnPlayer] [onInfo] first render");
				if (callback != null) {
					callback.videoStatus(10, 0, 0);
				}
				break;
			}
			// Every info code is reported as handled, including ones the switch ignores.
			return true;
		}
	};

	h mSeekCompleteListener = new h() {
		public void onSeekComplete(b_2 mp) {
			if (callback != null) {
				Log.d(TAG, "[bjnPlayer] [onSeekComplete] player is onSeekComplete");
				callback.videoStatus(17, 0, 0);
			}
			//播放状态才能变成正在播放
			if (currentStatus != status_pause) {
				currentStatus = status_playing;
			}
		}
	};

	SurfaceHolder holder;
	private SurfaceView surfaceView;
	SurfaceHolder.Callback surfaceCallbak = new SurfaceHolder.Callback() {
		public void surfaceChanged(SurfaceHolder sh, int f, int w, int h) {
			Log.d(TAG, "[bjnPlayer] surfaceChangedwidth:" + w + ",height:" + h);
		}

		public void surfaceCreated(SurfaceHolder sh) {
			Log.d(TAG, "[bjnPlayer] surfaceCreated currentStatus:" + currentStatus + ",isSurfaceInit:" + isSurfaceInit);
			// The new holder is stored before `resumeInternal`, so `initPlayer` binds the surface
			// that currently exists.
			holder = sh;
			//自动重播时重新初始化播放器
			if (autoReplay && url != null) {
				resumeInternal();
			}
		}

		public void surfaceDestroyed(SurfaceHolder sh) {
			Log.d(TAG, "[bjnPlayer] surfaceDestroyed currentStatus:" + currentStatus);
			// Only an initialised player is released, but the status becomes 12 either way, which
			// is the value `playerResume` looks for.
			if (currentStatus >= status_init) {
				release();
			}
			currentStatus = status_stop_by_view_ondestroy;
		}
	};

	boolean autoReplay = true;
	volatile String url;

	/**
	 * Only `url` is kept; the player is created immediately because `attachSurfaceView` does
	 * nothing while `mPlayer` is null.
	 */
	public BjnStreamingPlayer(String url, int carrierId, int roomId,
			int userId, int recodeType, int flvId, int h264HwEnable,
			String camera, String resolution) {
		this.url = url;
		currentStatus = status_none;
		mPlayer = getIjkMediaPlayer();
	}

	/**
	 * Leaves `mPlayer` and `isStop` untouched; callers release or replace the player themselves.
	 */
	final void flagReset() {
		isSurfaceInit = false;
		currentStatus = status_none;
		currentBufferPercent = 0;
	}
	
	/**
	 * A player nulled by `release` is recreated here. The listeners are attached before the final
	 * `a()` call so that they receive its events. On an exception the status keeps its previous
	 * value and the callback gets -1.
	 */
	private void initPlayer() {
		Log.i(TAG, "[bjnPlayer] [initPlayer]");
		if (mPlayer == null) {
			mPlayer = getIjkMediaPlayer();
		}
		mPlayer.h();
		try {
			mPlayer.a(a.b);
			mPlayer.a(a.b);
	        mPlayer.a(tv.danmaku.ijk.media.player.a.b.c);
	        mPlayer.b("skip_loop_filter", "48");
			mPlayer.b(12);
			mPlayer.a(mPreparedListener);
			mPlayer.a(mSizeChangedListener);
			mPlayer.a(mCompletionListener);
			mPlayer.a(mErrorListener);
			mPlayer.a(mBufferingUpdateListener);
			mPlayer.a(mInfoListener);
			mPlayer.a(mSeekCompleteListener);
			mPlayer.a(url);
			mPlayer.a(holder);
			mPlayer.a(true);
			mPlayer.a();
			currentStatus = status_prepare;
		} catch (Exception e) {
			if (callback != null) {
				callback.videoStatus(-1, 0, 0);
			}
		}
	}

	/**
	 * `play()` only acts at `status_init` or later, yet this method sets playing and sends code 8
	 * regardless.
	 */
	final void playInternal() {
		play();
		currentStatus = status_playing;
		if (callback != null) {
			callback.videoStatus(8, 0, 0);
		}
	}

	/**
	 * Stops first unless already stopped, then clears the flags, then nulls `mPlayer` so that
	 * every later call sees no player.
	 */
	final void release() {
		if (!isStop) {
			stop();
		}
		flagReset();
		if (mPlayer != null) {
			mPlayer.g();
		}
		mPlayer = null;
		Log.v(TAG, "[bjnPlayer][release] release ok!");
	}

	final void resumeInternal() {
		Log.d(TAG, "[bjnPlayer] resumeInternal currentStatus:" + currentStatus + ",isSurfaceInit:" + isSurfaceInit);
		// Skips when initialisation is already under way, either flagged or in preparation.
		if (!isSurfaceInit && currentStatus != status_prepare) {
			isSurfaceInit = true;
			initPlayer();
		}
	}

	@Override
	public float GetActualVideoHeight() {
		// Both size getters return 0 when there is no player.
		return mPlayer != null ? mPlayer.f() : 0;
	}

	@Override
	public float GetActualVideoWidth() {
		return mPlayer != null ? mPlayer.e() : 0;
	}

	@Override
	public int GetBufferedPercent() {
		return mPlayer != null ? currentBufferPercent : 0;
	}

	@Override
	public void attachSurfaceView(com.letv.a.a surfaceview) {
		if (mPlayer != null) {
			Log.i(TAG, "[bjnPlayer] [attachSurfaceView] view:" + surfaceview + "isSurfaceInit:" + isSurfaceInit);
			holder =surfaceview.reGetSurfaceView().getHolder();
			surfaceView = surfaceview.getSurfaceView();
			// Removing before adding keeps the callback registered once across repeated attaches.
			holder.removeCallback(surfaceCallbak);
			holder.addCallback(surfaceCallbak);
			if (holder != null && !isSurfaceInit
					&& holder.getSurface().isValid()) {
				isSurfaceInit = true;
				initPlayer();
				if (callback != null) {
					callback.videoStatus(1, 0, 0);
				}
			} else {
				if (!holder.getSurface().isValid()) {
					isSurfaceInit = false;
				}
				Log.w(TAG, "[bjnPlayer][attachSurfaceView] surface is no valid!");
			}
		}
	}

	@Override
	public void detachView() {

	}

	@Override
	public void enableAudioChannel(boolean enable) {
		Log.e(TAG, "enableAudioChannel:" + enable);
		// Only enabling changes the volume, setting both channels to full; a false argument does
		// nothing.
		if (enable && mPlayer != null) {
			mPlayer.setVolume(1.0f, 1.0f);
		}
	}

	@Override
	public void enableVideoChannel(boolean enable) {

	}

	@Override
	public void forceStop() {
		if (mPlayer != null) {
			// Release runs on the main thread in onPostExecute, followed by notification 19.
			// The final status is status_none, so playerResume will not recreate
			// this player.
			new AsyncTask<Void, Void, Void>() {

				@Override
				protected Void doInBackground(Void... params) {
					return null;
				}
				protected void onPostExecute(Void result) {
					release();
					currentStatus = status_stop;
					flagReset();
					if (callback != null) {
						callback.videoStatus(19, 0, 0);
					}
				};
			}.execute();
			Log.d(TAG, "[bjnPlayer] [forceStop] player release");
		}
	}
	
	public IjkMediaPlayer getIjkMediaPlayer() {
		return new IjkMediaPlayer();
	}

	@Override
	public boolean isPlaying() {
		return mPlayer != null ? mPlayer.isPlaying() : false;
	}

	@Override
	public boolean play() {
		if (mPlayer != null && currentStatus >= status_init) {
			Log.d(TAG, "[bjnPlayer] player start");
			mPlayer.b();
			currentStatus = status_playing;
		}
		return false;
	}

	@Override
	public float playerGetCurrentPosition() {
		// The cast applies before the division, so milliseconds are truncated to whole seconds,
		// e.g. 2500 becomes 2.
		return mPlayer != null ? (int)mPlayer.getCurrentPosition() / 1000 : 0;
	}

	@Override
	public long playerGetTotalDuration() {
		return mPlayer != null ? (int)mPlayer.getDuration() / 1000 : 0;
	}

	@Override
	public void playerPause() {
		if (mPlayer != null) {
			// Paused only from an active state; the status changes before the player call.
			if (currentStatus >= status_init) {
				currentStatus = status_pause;
				mPlayer.d();
				if (callback != null) {
					callback.videoStatus(15, 0, 0);
				}
			}
			Log.d(TAG, "[bjnPlayer][playerPause] currentStatus:" + currentStatus);
		}
	}

	@Override
	public void playerResume() {
		Log.v(TAG, "[bjnPlayer] [playerResume] player resume,currentStatus:" + currentStatus);
		if (mPlayer != null) {
			// With a live player only a paused one restarts; with no player, only a view-destroyed
			// stop leads to a fresh one.
			if (currentStatus == status_pause) {
				Log.v(TAG, "[bjnPlayer] [playerResume] player resume,normal start");
				playInternal();
			}
		} else if (currentStatus == status_stop_by_view_ondestroy) {
			Log.v(TAG, "[bjnPlayer] [playerResume] player resume,new init");
			mPlayer = getIjkMediaPlayer();
			// With `autoReplay` on, `surfaceCreated` does the initialising; otherwise it happens
			// here and `autoReplay` is turned back on.
			if (!autoReplay) {
				//手动恢复播放
				resumeInternal();
				autoReplay = true;
			}
		}
	}

	@Override
	public void playerSeekToPosition(float position) {
		if (mPlayer != null) {
			// Fractions of a second are dropped before converting to milliseconds, e.g. 12.7
			// becomes 12000.
			long seekToPos = (long) (position);
			mPlayer.seekTo(seekToPos * 1000);
		}
	}

	public void setAutoReplay(boolean autoReplay) {
		this.autoReplay = autoReplay;
	}

	@Override
	public void setStreamingPlayerCallBack(d callback) {
		this.callback = callback;
	}

	@Override
	public void setViewSize(int width, int height) {

	}

	public void setVolume(float left, float right) {
		if (mPlayer != null) {
			mPlayer.setVolume(left, right);
			Log.e(TAG, "setVolume:" + left + "," + right);
		}
	}

	@Override
	public void stop() {
		if (mPlayer != null) {
			mPlayer.c();
			isStop = true;
			currentStatus = status_stop;
		}
	}
}
