/*
 * Plays a video stream on a test screen. onCreate inflates the layout, starts a StreamVideoPlayer
 * on the view with id surfaceview, and binds each test button to a listener that is given this
 * activity. startStreamingPlayer separately builds a StreamingPlayer2 from the intent's url extra
 * and draws it into the view with id streamVideoView. Both players report to videoStatus, which
 * only logs, and onDestroy force-stops whichever player exists. Each start method overwrites
 * videoUrl, so it holds the URL of the player started last.
 */
package com.eldanex.playerdemo;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.SurfaceHolder;
import android.widget.Button;

import com.eldanex.player.StreamingPlayer2;
import com.letv.player.PlayerVideoView;
import com.letv.player.StreamVideoPlayer;
import com.letv.player.VideoPlayer;
import com.letv.player.VideoStatusCallback;

public class StreamVideoActivity2 extends Activity implements SurfaceHolder.Callback, VideoStatusCallback {

    private PlayerVideoView streamView;
    /**
     * Package-private, like videoPlayer, so other classes in this package can reach it; it stays
     * null until startStreamingPlayer runs.
     */
    StreamingPlayer2 streamingPlayer;
    private String videoUrl;

    private PlayerVideoView surfaceView;
    VideoPlayer videoPlayer;


    /**
     * The callback is registered and the view attached before play, so statuses raised once
     * playback begins reach videoStatus.
     */
    private void startVideoPlayer() {

        videoUrl = "http://203.0.113.10/vod/stream.m3u8?key=YOUR_KEY";
        videoPlayer = new StreamVideoPlayer(videoUrl, 0, 0, 0, 0, 0, 0, "", "");
        videoPlayer.setStreamingPlayerCallBack(this);
        videoPlayer.attachSurfaceView(surfaceView);

        videoPlayer.play();
    }

    /**
     * Every button id must exist in the stream_video_activity layout, because a null from
     * findViewById would make the setOnClickListener call throw.
     */
    private void setupButtons() {

        ((Button) findViewById(R.id.btn_enable_video_stopRender)).setOnClickListener(new StopRenderListener(this));
        ((Button) findViewById(R.id.btn_enable_video_release)).setOnClickListener(new ReleaseListener(this));
        ((Button) findViewById(R.id.btn_enable_video_justStop)).setOnClickListener(new JustStopListener(this));
        ((Button) findViewById(R.id.btn_enable_video_restart)).setOnClickListener(new RestartListener(this));
        ((Button) findViewById(R.id.btn_enable_video_create)).setOnClickListener(new CreateListener(this));
        ((Button) findViewById(R.id.btn_enable_video_stopPlayer)).setOnClickListener(new StopPlayerListener(this));
        ((Button) findViewById(R.id.btn_enable_video_true)).setOnClickListener(new EnableTrueListener(this));
        ((Button) findViewById(R.id.btn_enable_video_false)).setOnClickListener(new EnableFalseListener(this));

        ((Button) findViewById(R.id.btn_local_pause)).setOnClickListener(new LocalPauseListener(this));
        ((Button) findViewById(R.id.btn_local_start)).setOnClickListener(new LocalStartListener(this));

        ((Button) findViewById(R.id.btn_local_stop)).setOnClickListener(new LocalStopListener(this));
        ((Button) findViewById(R.id.btn_local_prepare)).setOnClickListener(new LocalPrepareListener(this));
    }

    /**
     * Needs a launching intent that carries a url extra. The fixed surface size comes from the
     * view's current width and height, which only hold real values once the view has been laid
     * out.
     */
    final void startStreamingPlayer() {
        videoUrl = getIntent().getStringExtra("url");
        streamView = (PlayerVideoView) findViewById(R.id.streamVideoView);

        streamingPlayer = new StreamingPlayer2(videoUrl, 1, 2, 48000, 10, 320, 240, "", "");

        streamingPlayer.setStreamingPlayerCallBack(this);

        streamView.getSurfaceView().getHolder().setFixedSize(streamView.getWidth(), streamView.getHeight());
        streamView.requestLayout();
        streamingPlayer.attachSurfaceView(streamView);
        streamingPlayer.play();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stream_video_activity);

        surfaceView = (PlayerVideoView) findViewById(R.id.surfaceview);
        startVideoPlayer();

        setupButtons();
    }

    @Override
    protected void onDestroy() {
        // Both null checks are needed because only startStreamingPlayer sets streamingPlayer, and
        // onCreate never calls it.
        if (streamingPlayer != null) {
            streamingPlayer.forceStop();
        }
        if (videoPlayer != null) {
            videoPlayer.forceStop();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    /**
     * Each surface change resumes only videoPlayer; streamingPlayer is not touched here.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        if (videoPlayer != null) {
            videoPlayer.playerResume();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Shared status sink for both players; it writes flag and status to the debug log and ignores
     * ext.
     */
    @Override
    public void videoStatus(int status, int flag, int ext) {
        Log.d("StreamVideoActivity2", "flag:" + flag + " status:" + status);
    }
}
