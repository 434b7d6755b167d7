/*
 * Surface view that runs a `GLRunnable` thread for a `StreamingPlayer` while its own surface
 * exists. It registers itself as the holder callback. Creation sets the availability flag, enables
 * the player's video channel and starts the thread, and destruction clears the flag and stops it.
 * `setStreamingPlayer` also starts the thread if the surface is already up, so the player and
 * surface may arrive in either order. The single `m_glRunnable` field keeps at most one thread
 * started by `ensureGLThread`.
 */
package com.eldanex.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;

import com.letv.a.a;

public class StreamVideoSurfaceView  extends a  implements SurfaceHolder.Callback {
	private static final String TAG = "libMediaPlayer";
	
	private GLRunnable m_glRunnable;
	private StreamingPlayer player = null;
	private boolean isSurfaceAvailable = false;
	
	public StreamVideoSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Places this surface in the media-overlay layer so it draws above a regular media surface
		// beneath it.
		surfaceView.setZOrderMediaOverlay(true);
		surfaceView.getHolder().addCallback(this);
	}
	
	final void log(String str) {
		PlayerLog.d(TAG, "[surfaceView]"+str);
	}

    /**
     * The player is captured when the runnable is built, so a later `setStreamingPlayer` does not
     * reach an already running thread.
     */
    public void ensureGLThread() {
        Log.e(TAG,"ensureGLThread [address]"+m_glRunnable);
            if (m_glRunnable == null) {
                m_glRunnable = new GLRunnable(this, player);
                new Thread(m_glRunnable, "GL_Thread").start();
            } else {
                Log.e(TAG,"runnable is not null");
            }
    }
    
    @Override
    public boolean isSurfaceAvailable() {
    	return isSurfaceAvailable;
    }
    
    public void releaseVideoResource(String message) {
        stopGLThread(message);
    }

	public void restoreVideoResource() {
		log("restoreVideoResource");
		// Without a player neither step runs; `setStreamingPlayer` starts the thread later if the
		// surface is still available.
		if (player != null) {
			player.enableVideoChannel(true);
		}
		if (player != null) {
			ensureGLThread();
		}
	}
	
	/**
	 * 设置StreamingPlayer；若surface已创建，则立即启动GL线程。
	 * 
	 * @param streamingPlayer
	 */
	public void setStreamingPlayer(StreamingPlayer streamingPlayer) {
		this.player = streamingPlayer;
		if (isSurfaceAvailable()) {
			ensureGLThread();
		}
	}

	/**
	 * The field is cleared whatever `stop()` returns, so the next `ensureGLThread` always creates
	 * a new thread.
	 */
	public void stopGLThread(String message) {
		if (m_glRunnable != null) {
			if (m_glRunnable.stop()) {
				m_glRunnable = null;
			}
		}
		m_glRunnable = null;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		log("surfaceChanged w = " + width + ", h = " +height);
		if (player != null) {
			// Surface size changes are forwarded to the player when one is set.
			player.setViewSize(width, height);
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		log("surfaceCreated ");
		isSurfaceAvailable = true;
		restoreVideoResource();
	}


	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		log("surface destory");
		isSurfaceAvailable = false;
        releaseVideoResource("cause by ssurface Destroyed");
	}

}
