// Plain stand-in for the ijkplayer native media player (tv.danmaku.ijk.media.player.IjkMediaPlayer, its methods
// under the obfuscated names BjnStreamingPlayer calls). It decodes nothing: prepareAsync() reports prepared and
// the video size on the main thread (an error for an empty URL); start() reports the first frame and plays on the
// clock for DURATION_MS, then reports completion; pause, seek, stop and release act on that clock.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.SurfaceHolder;

public class IjkMediaPlayer implements b_2 {
    /** Length of every stream this stand-in plays. */
    public static long DURATION_MS = 60000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String url;
    private boolean prepared;
    private boolean started;
    private boolean playing;
    private long position;
    private long startedAt;
    private g preparedListener;
    private i sizeListener;
    private d completionListener;
    private e errorListener;
    private c bufferingListener;
    private f infoListener;
    private h seekListener;

    private final Runnable completion = new Runnable() {
        public void run() {
            position = DURATION_MS;
            playing = false;
            if (completionListener != null) {
                completionListener.onCompletion(IjkMediaPlayer.this);
            }
        }
    };

    /** reset */
    public void h() {
        c();
        url = null;
        prepared = false;
        started = false;
        position = 0;
    }

    /** setAvOption */
    public void a(tv.danmaku.ijk.media.player.a.a.a option) {
    }

    /** setOverlayFormat */
    public void a(int format) {
    }

    /** setAvCodecOption */
    public void b(String name, String value) {
    }

    /** setFrameDrop */
    public void b(int frames) {
    }

    public void a(g listener) {
        preparedListener = listener;
    }

    public void a(i listener) {
        sizeListener = listener;
    }

    public void a(d listener) {
        completionListener = listener;
    }

    public void a(e listener) {
        errorListener = listener;
    }

    public void a(c listener) {
        bufferingListener = listener;
    }

    public void a(f listener) {
        infoListener = listener;
    }

    public void a(h listener) {
        seekListener = listener;
    }

    /** setDataSource */
    public void a(String url) {
        this.url = url;
    }

    /** setDisplay */
    public void a(SurfaceHolder holder) {
    }

    /** setScreenOnWhilePlaying */
    public void a(boolean screenOn) {
    }

    /** prepareAsync */
    public void a() {
        handler.post(new Runnable() {
            public void run() {
                if (TextUtils.isEmpty(url)) {
                    if (errorListener != null) {
                        errorListener.onError(IjkMediaPlayer.this, 1, 0);
                    }
                    return;
                }
                prepared = true;
                if (sizeListener != null) {
                    sizeListener.onVideoSizeChanged(IjkMediaPlayer.this, e(), f(), 1, 1);
                }
                if (bufferingListener != null) {
                    // The stub reports 100 percent buffered straight away, while ijkplayer reports
                    // buffering progress as data arrives from the stream.
                    bufferingListener.onBufferingUpdate(IjkMediaPlayer.this, 100);
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared(IjkMediaPlayer.this);
                }
            }
        });
    }

    /** start */
    public void b() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        handler.postDelayed(completion, Math.max(0, DURATION_MS - position));
        if (!started) {
            started = true;
            handler.post(new Runnable() {
                public void run() {
                    if (infoListener != null) {
                        infoListener.onInfo(IjkMediaPlayer.this, 3, 0);
                    }
                }
            });
        }
    }

    /** stop */
    public void c() {
        d();
        handler.removeCallbacksAndMessages(null);
    }

    /** pause */
    public void d() {
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(completion);
    }

    /** video width */
    public int e() {
        // Once prepared, this stub always reports 640 by 360, whereas ijkplayer reports the
        // decoded stream's own video size.
        return prepared ? 640 : 0;
    }

    /** video height */
    public int f() {
        return prepared ? 360 : 0;
    }

    /** release */
    public void g() {
        c();
        preparedListener = null;
        sizeListener = null;
        completionListener = null;
        errorListener = null;
        bufferingListener = null;
        infoListener = null;
        seekListener = null;
    }

    /** No audio is played. */
    public void setVolume(float left, float right) {
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        long now = playing ? position + SystemClock.uptimeMillis() - startedAt : position;
        return Math.min(now, prepared ? DURATION_MS : 0);
    }

    public long getDuration() {
        // The stub gives the fixed DURATION_MS for every prepared stream, where ijkplayer gives
        // the stream's real duration.
        return prepared ? DURATION_MS : 0;
    }

    public void seekTo(long ms) {
        boolean wasPlaying = playing;
        d();
        position = Math.max(0, Math.min(ms, DURATION_MS));
        if (wasPlaying) {
            playing = false;
            b();
        }
        handler.post(new Runnable() {
            public void run() {
                if (seekListener != null) {
                    seekListener.onSeekComplete(IjkMediaPlayer.this);
                }
            }
        });
    }
}
