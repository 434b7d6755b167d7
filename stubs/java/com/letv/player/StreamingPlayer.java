// Stand-in for the native streaming-player API (com.letv.player / its obfuscated twin com.letv.a): the
// abstract player every SDK player implements; com.letv.player.VideoPlayer and com.letv.a.b are its other names.
package com.letv.player;

import com.letv.a.a;
import com.letv.a.d;

public abstract class StreamingPlayer {
    public abstract float GetActualVideoHeight();

    public abstract float GetActualVideoWidth();

    public abstract int GetBufferedPercent();

    public abstract void attachSurfaceView(a view);

    public abstract void detachView();

    public abstract void enableAudioChannel(boolean enable);

    public abstract void enableVideoChannel(boolean enable);

    public abstract void forceStop();

    public abstract boolean isPlaying();

    public abstract boolean play();

    public abstract float playerGetCurrentPosition();

    public abstract long playerGetTotalDuration();

    public abstract void playerPause();

    public abstract void playerResume();

    public abstract void playerSeekToPosition(float position);

    public abstract void setStreamingPlayerCallBack(d callback);

    public abstract void setViewSize(int width, int height);

    public abstract void stop();
}
