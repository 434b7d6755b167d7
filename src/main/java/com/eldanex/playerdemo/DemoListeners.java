/*
 * Click handlers for a demo screen, each holding the activity it acts on. The base onClick runs
 * the per-button action only while the activity's streamingPlayer is non-null, so a button pressed
 * before the player is created does nothing. CreateListener and the Local* listeners override
 * onClick itself and so skip that check. The Local* listeners act on the activity's videoPlayer
 * instead.
 */
package com.eldanex.playerdemo;

import android.view.View;

/**
 * 演示页按钮：btn_enable_video_* 操作 StreamingPlayer2（创建后），btn_local_* 操作 StreamVideoPlayer
 */
abstract class DemoListener implements View.OnClickListener {
    final StreamVideoActivity2 activity;

    DemoListener(StreamVideoActivity2 activity) {
        this.activity = activity;
    }

    /**
     * A null player means the create button has not started one yet, so the press is dropped
     * without any message.
     */
    @Override
    public void onClick(View view) {
        if (activity.streamingPlayer != null) {
            onStreamingPlayer();
        }
    }

    /**
     * Empty by default, so a subclass that overrides neither this method nor onClick does nothing
     * on click.
     */
    void onStreamingPlayer() {
    }
}

class CreateListener extends DemoListener {
    CreateListener(StreamVideoActivity2 activity) { super(activity); }
    /**
     * Overrides onClick rather than onStreamingPlayer, because the player it starts does not exist
     * yet and the null guard would block the call.
     */
    @Override public void onClick(View view) { activity.startStreamingPlayer(); }
}

class StopRenderListener extends DemoListener {
    StopRenderListener(StreamVideoActivity2 activity) { super(activity); }
    @Override void onStreamingPlayer() { activity.streamingPlayer.detachView(); }
}

class ReleaseListener extends DemoListener {
    ReleaseListener(StreamVideoActivity2 activity) { super(activity); }
    @Override void onStreamingPlayer() { activity.streamingPlayer.forceStop(); }
}

class JustStopListener extends DemoListener {
    JustStopListener(StreamVideoActivity2 activity) { super(activity); }
    @Override void onStreamingPlayer() { activity.streamingPlayer.stop(); }
}

class RestartListener extends DemoListener {
    RestartListener(StreamVideoActivity2 activity) { super(activity); }
    @Override void onStreamingPlayer() { activity.streamingPlayer.playerResume(); }
}

class StopPlayerListener extends DemoListener {
    StopPlayerListener(StreamVideoActivity2 activity) { super(activity); }
    @Override void onStreamingPlayer() { activity.streamingPlayer.playerPause(); }
}

class EnableTrueListener extends DemoListener {
    EnableTrueListener(StreamVideoActivity2 activity) { super(activity); }
    @Override void onStreamingPlayer() { activity.streamingPlayer.enableVideoChannel(true); }
}

class EnableFalseListener extends DemoListener {
    EnableFalseListener(StreamVideoActivity2 activity) { super(activity); }
    @Override void onStreamingPlayer() { activity.streamingPlayer.enableVideoChannel(false); }
}

/**
 * Like the other local listeners, this bypasses the streaming-player null check and expects
 * videoPlayer to be set already.
 */
class LocalPauseListener extends DemoListener {
    LocalPauseListener(StreamVideoActivity2 activity) { super(activity); }
    @Override public void onClick(View view) { activity.videoPlayer.playerPause(); }
}

class LocalStartListener extends DemoListener {
    LocalStartListener(StreamVideoActivity2 activity) { super(activity); }
    @Override public void onClick(View view) { activity.videoPlayer.playerResume(); }
}

class LocalStopListener extends DemoListener {
    LocalStopListener(StreamVideoActivity2 activity) { super(activity); }
    @Override public void onClick(View view) { activity.videoPlayer.stop(); }
}

class LocalPrepareListener extends DemoListener {
    LocalPrepareListener(StreamVideoActivity2 activity) { super(activity); }
    @Override public void onClick(View view) { activity.videoPlayer.play(); }
}
