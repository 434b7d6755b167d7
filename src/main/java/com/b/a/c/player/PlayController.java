/*
 * Loads and plays one stream, either live or on demand, and turns player status into numbered
 * events for an EventSink. setVideoConfig picks the mode: a non-empty live or stream id in
 * configUrl means live, otherwise on demand. loadVideo hands fresh definition maps to the live
 * auth or on-demand request code. playVideoByDefinition then picks a definition, and loadFromUtp
 * builds finalUrl and asks cdeHelper to resolve it. The resolved URL comes back through
 * getUrlSuceeful, which makes the player held in bjn. Player status arrives on videoStatus and
 * goes through the handler to handleStatus. init must run before loading, since it creates the
 * reporter, stats, config manager and audio manager.
 */
package com.b.a.c.player;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import com.android.levolley.u_2;
import com.player.sdk.report.PlayStats;
import com.player.sdk.report.StartupTracker;
import com.player.sdk.report.StatsReporter;
import com.player.sdk.live.auth.LiveAuthRequester;
import com.b.a.c.cde.NodeListCallback;
import com.zenrero.lib.playback.parser.NodeParser;
import com.zenrero.lib.playback.util.BrightnessUtils;
import com.zenrero.lib.playback.util.ConfigManager;
import com.sdk.video.play.model.StreamInfo;
import com.sdk.video.play.model.VideoConfig;
import com.b.a.c.gpc.GpcAuthCallback;
import com.sdk.video.play.event.EventSink;
import com.eldanex.player.BjnStreamingPlayer;
import com.eldanex.player.StreamingPlayer2;
import com.lecloud.common.base.comm.TaskEngine;
import com.lecloud.common.base.util.LogUtils;
import com.lecloud.common.base.util.Logger;
import com.lecloud.common.base.util.SPHelper;
import com.lecloud.common.cde.CDEHelper;
import com.lecloud.common.cde.LeCloud;
import com.lecloud.common.entity.Video;
import com.lecloud.common.gpc.GpcHelper;
import com.letv.player.PlayerView;
import com.letv.player.StreamingPlayer;
import com.letv.player.StreamingPlayerCallBack;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;

public class PlayController implements CDEHelper.CallBack, StreamingPlayerCallBack {
    /**
     * Query appended to live schedule URLs in loadFromUtp; its "rtmp" becomes "hls" when hlsMode
     * is set.
     */
    private static String liveSuffix = "&tag=live&platid=10&splatid=1080&format=1&expect=3&scheme=rtmp&ext=m3u8";
    /**
     * The {???} placeholder is replaced with bufferPercent when a negative value asks for time
     * shift on an HLS live URL.
     */
    public static String timeShiftSuffix = "&timeshift={???}";
    /**
     * Live mode: definition name to StreamInfo, handed to LiveAuthRequester by loadVideo; its
     * first key is the default definition.
     */
    private LinkedHashMap urlsByDefinition;
    /**
     * On-demand mode: definition name to Video, handed to GpcAuthCallback by loadVideo; its first
     * key is the default definition.
     */
    private LinkedHashMap videoMap;
    private LinkedHashMap cdeUrlMap;
    CDEHelper cdeHelper;
    /**
     * Schedule URL last sent to cdeHelper; StopCdeTask and StopPlayTask read it when they run, not
     * when they are queued.
     */
    String finalUrl;
    /**
     * URL returned by the CDE callback; loadVideo clears it before each new request.
     */
    String resolvedUrl;
    /**
     * Only affects live URLs: selects "hls" over "rtmp" in the suffix and allows the time-shift
     * parameter.
     */
    public boolean hlsMode;
    public boolean timeShiftEnabled;
    final Context context;
    public String tag;
    /**
     * Current player; null until startPlayer succeeds and again after destroy, which is why most
     * accessors check it first.
     */
    StreamingPlayer bjn;
    /**
     * init stores a start time here, and status 8 turns it into elapsed milliseconds, e.g. start
     * 1000 and status at 3500 gives 2500.
     */
    long bufferStartTime;
    /**
     * Last action code: 1 after loadVideo, 2 after a seek, 4 after changeStream, 0 once status 8
     * arrives.
     */
    int operation;
    VideoConfig videoConfig;
    /**
     * -1 until loadVideo runs, then 1 for live and 0 for on demand.
     */
    int loadType;
    public final int stateIdle = 0;
    public final int stateLoading = 1;
    public final int stateBuffering = 2;
    public final int stateSeeking = 3;
    public final int stateChanging = 4;
    private EventSink listener;
    /**
     * Position to restore after a stream change; seekToLastTime ignores values below 1, so 0 means
     * nothing to restore.
     */
    private int lastPosition;
    SPHelper spHelper;
    StatsReporter reporter;
    String configUrl;
    String streamUrl;
    private final DisplayMetrics displayMetrics;
    private PlayerView surfaceView;
    /**
     * When true, the next status 3 reports "play" and first play once, then clears it.
     */
    private boolean firstFrame;
    private AudioManager audioManager;
    /**
     * Makes the next status 3 call seekToLastTime; set by changeStream and when a native player
     * replaces an existing one.
     */
    private boolean seekAfterChange;
    /**
     * True after a user seek, so status 17 reports "drag"; seekWithoutTrack clears it for seeks
     * made by the controller.
     */
    private boolean dragging;
    private boolean initialized;
    private boolean configChanged;
    int changeState;
    private ConfigManager configManager;
    private int screenWidth;
    private int screenHeight;
    private PlayStats playStats;
    private boolean autoStart;
    /**
     * Besides its public use, loadFromUtp writes a negative value into the time-shift parameter of
     * HLS live URLs.
     */
    public int bufferPercent;
    int retryCount;
    GpcAuthCallback videoListLoader;
    String definition;
    private boolean enableCde;
    /**
     * Created in the constructor, so it delivers status messages to handleStatus on the looper of
     * the thread that built the controller.
     */
    private final Handler handler;
    private boolean needReset;
    /**
     * -1 means no value has been set; getOrientation then asks BrightnessUtils instead.
     */
    private int activityOrientation;

    /**
     * Accepts only the three-int array built by videoStatus; for anything else handleStatus does
     * nothing.
     */
    private boolean isStatusArray(Object param) {
        return param instanceof int[] && ((int[]) param).length == 3;
    }

    /**
     * Runs the CDE stop through TaskEngine so the caller does not wait on it.
     */
    private void stopCde() {
        TaskEngine.getInstance().submit(new StopCdeTask(this));
    }

    /**
     * Requires context to be an Activity, because the cast throws ClassCastException otherwise;
     * init and status 3 both call this.
     */
    public void keepScreenOn() {
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
    }

    /**
     * Restores lastPosition once, and only on demand, so a live stream never jumps to a stored
     * position.
     */
    private void seekToLastTime() {
        // A non-empty configUrl means live mode, so the method returns without seeking.
        if (TextUtils.isEmpty(configUrl) ? false : true) {
            return;
        }
        int lastPosition = getLastPosition();
        if (lastPosition < 1) {
            return;
        }
        Log.d("PlayController", "[seekTolastTime] pos:" + lastPosition);
        seekWithoutTrack(lastPosition);
        // Cleared right after seeking, so a later buffer-finish event does not seek back again.
        setLastPosition(0);
        if (this.seekAfterChange) {
            this.seekAfterChange = false;
        }
    }

    /**
     * Builds the schedule URL for this.definition and asks cdeHelper to resolve it; the answer
     * arrives through getUrlSuceeful or getUrlFailed. Needs this.definition to be a key of the map
     * for the current mode, as playVideoByDefinition makes sure.
     */
    private void loadFromUtp() {
        String url;
        String playType;
        Video video;
        boolean hlsMode;
        // This local hlsMode means "live" (configUrl set) and hides the field of the same name,
        // which means HLS rather than RTMP.
        if (TextUtils.isEmpty(this.configUrl)) {
            hlsMode = false;
        } else {
            hlsMode = true;
        }
        Logger.d("PlayController", "loadFromUtp");
        if (hlsMode) {
            url = ((StreamInfo) this.urlsByDefinition.get(this.definition)).getScheduleUrl();
            video = null;
        } else {
            video = (Video) this.videoMap.get(this.definition);
            url = video.getMain_url();
        }
        // With no URL it sends event 913, reports error 502 and returns before any stop or request
        // is made.
        if (TextUtils.isEmpty(url)) {
            if (this.listener != null) {
                this.listener.onEvent(913, -1);
            }
            this.reporter.reportError("init", "502");
            Logger.e("PlayController", "utp get playUrl is null");
            return;
        }
        // Queued before finalUrl is reassigned below, but the task reads finalUrl only when it
        // runs.
        TaskEngine.getInstance().submit(new StopPlayTask(this));
        if (hlsMode) {
            String suffix = liveSuffix;
            if (this.hlsMode) {
                // For example "...&scheme=rtmp&ext=m3u8" becomes "...&scheme=hls&ext=m3u8".
                suffix = liveSuffix.replace("rtmp", "hls");
            }
            this.finalUrl = url + suffix;
            // For example bufferPercent -30 appends "&timeshift=-30"; zero or positive values add
            // nothing.
            if (this.hlsMode && this.bufferPercent < 0) {
                this.finalUrl += timeShiftSuffix.replace("{???}", String.valueOf(this.bufferPercent));
            }
            logInfo("\u8c03\u5ea6\u5730\u5740:" + this.finalUrl);
            playType = "";
        } else {
            // The on-demand main URL is Base64 (flag 0, the default alphabet) decoded as UTF-8,
            // and it gets format=2 instead of the live parameters.
            this.finalUrl = new String(Base64.decode(url, 0), Charset.forName("UTF-8")) + "&format=2&expect=3";
            logInfo("\u8c03\u5ea6\u5730\u5740:" + this.finalUrl);
            playType = getPlayType(video);
        }
        // A fresh parser and node callback are attached for every request.
        this.cdeHelper.setNodeParser(new NodeParser());
        this.cdeHelper.setNodeCallBack(new NodeListCallback(this.context, this.cdeHelper));
        // On-demand streams always request with the flag set; live streams follow hlsMode.
        this.cdeHelper.getUrl(this.finalUrl, hlsMode ? this.hlsMode : true, hlsMode, playType, this.enableCde);
    }

    /**
     * Registers this controller for CDE callbacks (URL resolved or failed, init result) only when
     * LeCloud returns a helper.
     */
    private void initCdeHelper() {
        this.cdeHelper = LeCloud.getCDEHelper();
        if (this.cdeHelper != null) {
            this.cdeHelper.registerCallBack(this);
        }
    }

    /**
     * Only sets defaults and the handler; init must run before any loading.
     */
    public PlayController(Context context) {
        this.enableCde = true;
        this.needReset = true;
        this.hlsMode = false;
        this.timeShiftEnabled = false;
        this.activityOrientation = -1;
        this.loadType = -1;
        this.lastPosition = 0;
        this.firstFrame = false;
        this.seekAfterChange = false;
        this.dragging = false;
        this.initialized = false;
        this.changeState = -1;
        this.configManager = null;
        this.autoStart = true;
        this.bufferPercent = 0;
        this.handler = new PlayerMessageHandler(this);
        this.context = context;
        this.urlsByDefinition = new LinkedHashMap();
        this.displayMetrics = new DisplayMetrics();
        // Screen size is read only when context is an Activity; otherwise both dimensions stay 0.
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
            this.screenHeight = this.displayMetrics.heightPixels;
            this.screenWidth = this.displayMetrics.widthPixels;
        }
    }

    /**
     * Returns the value cached by setOrientation, or asks BrightnessUtils for the activity when
     * none is cached.
     */
    public int getOrientation(Activity activity) {
        return this.activityOrientation != -1 ? this.activityOrientation : BrightnessUtils.getScreenBrightness(activity);
    }

    /**
     * Returns null before init, because configManager is only created there.
     */
    public VideoConfig findConfig(String domain, String videoId) {
        if (this.configManager == null) {
            return null;
        }
        return this.configManager.getConfig(domain, videoId);
    }

    /**
     * Creates the collaborators that later methods use without null checks, reports launch, starts
     * the buffer timer and marks the controller initialized.
     */
    public void init() {
        Logger.d("PlayController", "init");
        this.configManager = ConfigManager.getInstance(this.context);
        initCdeHelper();
        this.audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        this.spHelper = new SPHelper(this.context, "player_config");
        // The reporter gets a PlayInfoProvider over this controller and is prepared before its
        // first report call.
        this.reporter = new StatsReporter(this.context, new PlayInfoProvider(this));
        this.reporter.prepare();
        this.playStats = PlayStats.getInstance(this.context);
        keepScreenOn();
        this.reporter.report("launch");
        this.reporter.onLaunch();
        this.bufferStartTime = System.currentTimeMillis();
        StartupTracker isP2PEnabled = new StartupTracker(this.context);
        isP2PEnabled.report();
        this.initialized = true;
    }

    public int getLastPosition() {
        return this.lastPosition;
    }

    public void setLastPosition(int lastPosition) {
        this.lastPosition = lastPosition;
    }

    /**
     * Caches the value, so getOrientation returns it later, and passes it to BrightnessUtils.
     */
    public void setOrientation(Activity activity, int orientation) {
        this.activityOrientation = orientation;
        BrightnessUtils.setScreenBrightness(activity, orientation);
    }

    /**
     * Turns a request error into event 97 with a code: class c gives 53 (or 153 when isError is
     * false), and every other error gives 51 (or 150). For example a u_2 error with isError false
     * reports "51" and sends event 97 with 150.
     */
    public void handleError(com.android.levolley.VolleyError err, boolean isError) {
        if (this.listener != null) {
            this.listener.onEvent(90, -1);
        }
        if (err instanceof com.android.levolley.c) {
            this.reporter.reportError("init", "53");
            if (isError) {
                this.listener.onEvent(97, 53);
            } else {
                this.listener.onEvent(97, 153);
            }
        } else if (err instanceof u_2) {
            this.reporter.reportError("init", "51");
            if (isError) {
                this.listener.onEvent(97, 51);
            } else {
                this.listener.onEvent(97, 150);
            }
        } else {
            this.reporter.reportError("init", "51");
            if (isError) {
                this.listener.onEvent(97, 51);
            } else {
                this.listener.onEvent(97, 150);
            }
        }
    }

    /**
     * The live id is preferred and the stream id is the fallback. A new non-empty id marks
     * configChanged, the same id changes nothing, and no id clears configUrl, which makes the
     * controller on-demand.
     */
    public void setVideoConfig(VideoConfig config) {
        if (config == null) {
            Logger.e("PlayController", "config is null");
            return;
        }
        this.videoConfig = config;
        Logger.d("PlayController", config.toString());
        String liveId = config.getLiveId();
        // For example an empty live id with stream id "s1" sets configUrl to "s1".
        if (TextUtils.isEmpty(liveId)) {
            liveId = config.getStreamId();
        }
        if (!TextUtils.isEmpty(liveId)) {
            if (!liveId.equals(this.configUrl)) {
                this.configUrl = liveId;
                this.configChanged = true;
                return;
            }
            return;
        }
        this.configUrl = null;
        this.configChanged = false;
    }

    public void setListener(EventSink listener) {
        this.listener = listener;
    }

    public void setSurfaceView(PlayerView surfaceView) {
        this.surfaceView = surfaceView;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * Writes through configManager.saveConfig, so init must have run first.
     */
    public void reportEvent(String eventType, String payload, int value, String extra) {
        this.configManager.saveConfig(eventType, payload, value, extra);
    }

    /**
     * With an invalid surface it only stops CDE. Otherwise it builds a BjnStreamingPlayer when the
     * stream is live or there is no DRM and forceNative is false, and a StreamingPlayer2 in every
     * other case. It then attaches the surface, sizes the view and starts playing.
     */
    public void startPlayer(String playUrl, boolean forceNative) {
        int viewWidth;
        int viewHeight;
        if (this.surfaceView.getSurfaceView().getHolder().getSurface().isValid()) {
            boolean liveMode;
            if (TextUtils.isEmpty(this.configUrl)) {
                liveMode = false;
            } else {
                liveMode = true;
            }
            // For example an on-demand stream with CDEHelper.hasDrm set takes the native branch
            // even when forceNative is false.
            if ((liveMode || !CDEHelper.hasDrm) && !forceNative) {
                this.bjn = new BjnStreamingPlayer(playUrl, 1, 2, 48000, 10, 0, 0, "", "");
                Logger.e("PlayController", "[createOnePlayer] create stream player");
            } else {
                if (this.bjn != null) {
                    Log.w("PlayController", "[createOnePlayer] player is not null,close!");
                    this.bjn.forceStop();
                    // Makes the new player restore lastPosition on its first buffer-finish status.
                    this.seekAfterChange = true;
                }
                this.bjn = new StreamingPlayer2(playUrl, 1, 2, 48000, 10, 0, 0, "", "");
                Logger.d("PlayController", "[createOnePlayer] create native player");
            }
            this.bjn.setStreamingPlayerCallBack(this);
            logInfo("\u8c03\u7528\u64ad\u653e\u5668\u7684play\u65b9\u6cd5:" + playUrl);
            Logger.d("PlayController", "play url:" + playUrl);
            this.bjn.enableVideoChannel(true);
            int actualWidth = this.surfaceView.getWidth();
            int actualHeight = this.surfaceView.getHeight();
            Log.d("PlayController", "[createPlayer][surfaceSize] width" + actualWidth + ",height:" + actualHeight + " surfaceview:" + this.surfaceView);
            this.bjn.attachSurfaceView(this.surfaceView);
            // Fixed sizes are used only when both are non-zero; for example fixWidth 640 with
            // fixHeight 0 falls back to the actual view size.
            if (this.surfaceView.fixWidth == 0 || this.surfaceView.fixHeight == 0) {
                viewWidth = actualWidth;
                viewHeight = actualHeight;
            } else {
                viewWidth = this.surfaceView.fixWidth;
                viewHeight = this.surfaceView.fixHeight;
            }
            this.bjn.setViewSize(viewWidth, viewHeight);
            this.bjn.play();
            // Records a "play" stat with the new player's duration and position right after play()
            // is called.
            this.playStats.record("play", this.bjn.playerGetTotalDuration(), (long) this.bjn.playerGetCurrentPosition());
            return;
        }
        Log.e("PlayController", "[PlayController] surface is no valid!!");
        stopCde();
    }

    public void setAutoStart(boolean b) {
        this.autoStart = b;
    }

    /**
     * Looks up the saved config by the current domain and video id, copies its lastPosition when
     * one is found, and returns it. It returns null when either id is empty or nothing is saved.
     */
    public VideoConfig getCurrentConfig() {
        VideoConfig videoConfig = null;
        String domain = this.videoConfig.getDomain();
        String videoId = this.videoConfig.getVideoId();
        if (!(TextUtils.isEmpty(domain) || TextUtils.isEmpty(videoId))) {
            VideoConfig findConfig = this.configManager.getConfig(domain, videoId);
            if (findConfig != null) {
                videoConfig = findConfig;
            }
            if (videoConfig != null) {
                this.lastPosition = videoConfig.getLastPosition();
            }
            videoConfig = findConfig;
        }
        return videoConfig;
    }

    public void setChangeState(int changeState) {
        this.changeState = changeState;
    }

    public void setStreamUrl(String streamUrl) {
        this.streamUrl = streamUrl;
    }

    public void setFirstFrame(boolean b) {
        this.firstFrame = b;
    }

    /**
     * finishPlayback runs first so the "end" stats can still read the player. After that the
     * player is stopped and dropped, callbacks are unregistered and the retry counters are reset.
     */
    public void destroy() {
        Logger.d("PlayController", "destory");
        finishPlayback();
        if (this.bjn != null) {
            this.bjn.forceStop();
        }
        if (this.cdeHelper != null) {
            this.cdeHelper.unregisterCallBack(this);
        }
        this.bjn = null;
        this.needReset = true;
        this.reporter.release();
        GpcHelper.resetRetryCount();
        LiveAuthRequester.resetRetryCount();
    }

    /**
     * Marks the seek as a user drag, so status 17 reports "drag", and sets operation 2.
     */
    public void seekToPosition(int pos) {
        if (this.bjn == null) {
            Logger.e("PlayController", "seekToPosition : player is null");
            return;
        }
        Log.d("PlayController", "[seekToPosition] pos:" + pos);
        this.bjn.playerSeekToPosition(pos);
        this.dragging = true;
        this.operation = 2;
    }

    /**
     * Picks a definition and reloads. A requested name is used when it is a key of the map for the
     * current mode. Otherwise an already chosen definition is kept and nothing reloads, and when
     * none is chosen yet the first key is used. That last case needs a non-empty map, because
     * iterator().next() throws on an empty one.
     */
    public void playVideoByDefinition(String definition) {
        boolean liveMode;
        Log.d("PlayController", "[playVideoByDefinition]");
        if (TextUtils.isEmpty(this.configUrl)) {
            liveMode = false;
        } else {
            liveMode = true;
        }
        // For example, with "720p" already chosen, an empty or unknown request returns here
        // without reloading.
        if (TextUtils.isEmpty(definition)) {
            if (TextUtils.isEmpty(this.definition)) {
                if (liveMode) {
                    this.definition = (String) this.urlsByDefinition.keySet().iterator().next();
                } else {
                    this.definition = (String) this.videoMap.keySet().iterator().next();
                }
            } else {
                return;
            }
        } else if ((!liveMode || !this.urlsByDefinition.containsKey(definition)) && (liveMode || !this.videoMap.containsKey(definition))) {
            if (TextUtils.isEmpty(this.definition)) {
                if (liveMode) {
                    this.definition = (String) this.urlsByDefinition.keySet().iterator().next();
                } else {
                    this.definition = (String) this.videoMap.keySet().iterator().next();
                }
            } else {
                return;
            }
        } else {
            this.definition = definition;
        }
        loadFromUtp();
    }

    public void setEnableCde(boolean b) {
        this.enableCde = b;
    }

    /**
     * Saves the position, stops the player and CDE, and sets seekAfterChange. After 800 ms it
     * reloads through ChangeStreamTask, which passes url to playVideoByDefinition as the
     * definition name.
     */
    public void changeStream(String url) {
        this.operation = 4;
        updateLastPosition();
        Log.w("PlayController", "[changeStream]");
        stopVideo();
        this.seekAfterChange = true;
        // new Handler() binds to the calling thread's looper, so this must be called on a thread
        // that has one.
        new Handler().postDelayed(new ChangeStreamTask(this, url), 800);
    }

    /**
     * Live streams store 0, so no seek follows a live stream change.
     */
    private void updateLastPosition() {
        if (TextUtils.isEmpty(this.configUrl)) {
            setLastPosition((int) getCurrentPosition());
        } else {
            setLastPosition(0);
        }
    }

    /**
     * Maps 0 to 100 onto the stream's range with integer division; for example max 15 at 50% sets
     * 7. Values outside 0 to 100 are ignored.
     */
    public void setVolume(int percent) {
        if (this.audioManager != null && percent >= 0 && percent <= 100) {
            int max = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            this.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (percent * max) / 100, 0);
        }
    }

    /**
     * Returns "" rather than null in on-demand mode.
     */
    public String getConfigUrl() {
        if (TextUtils.isEmpty(this.configUrl)) {
            return "";
        }
        return this.configUrl;
    }

    public void logInfo(String info) {
        LogUtils.buildLog(info, this.context);
    }

    public VideoConfig getVideoConfig() {
        return this.videoConfig;
    }

    /**
     * CDE resolved the schedule URL: it is stored, played through playVideoByUrl, and "gslb" is
     * reported after the player starts.
     */
    @Override
	public void getUrlSuceeful(String url) {
        this.resolvedUrl = url;
        Log.d("PlayController", "[getUrlSuceeful] prepare create a player");
        playVideoByUrl(url);
        this.reporter.report("gslb");
    }

    /**
     * Sends event 912 with -1; a successful init sends 912 with 0.
     */
    @Override
	public void onCDEInitFailed(int errorCode) {
        this.listener.onEvent(912, -1);
    }

    /**
     * A live stream cannot be paused, so its player is stopped and resumeVideo reloads it. Event
     * 92 is sent even when there is no player.
     */
    public void pause() {
        Logger.d("PlayController", "pause");
        if (this.bjn != null) {
            boolean liveMode;
            if (TextUtils.isEmpty(this.configUrl)) {
                liveMode = false;
            } else {
                liveMode = true;
            }
            if (liveMode) {
                this.bjn.forceStop();
            } else {
                this.bjn.playerPause();
            }
        }
        if (this.listener != null) {
            this.listener.onEvent(92);
        }
    }

    /**
     * Needs setVideoConfig first, because it reads videoConfig without a check. Fresh maps are
     * made on every call, so definitions from an earlier load are dropped.
     */
    public void loadVideo() {
        this.resolvedUrl = null;
        Logger.d("PlayController", "loadVideo: request from server");
        this.configChanged = false;
        if (!this.initialized) {
            this.reporter.prepare();
            this.initialized = false;
        }
        if (!TextUtils.isEmpty(this.configUrl)) {
            this.playStats.setId(this.configUrl);
            this.playStats.start();
            this.urlsByDefinition = new LinkedHashMap();
            // Passes urlsByDefinition along with the HLS and time-shift flags, so the live request
            // can fill the map that playVideoByDefinition reads.
            LiveAuthRequester.requestLiveAuth(this.context, this, this.videoConfig.getLiveId(), this.videoConfig.getStreamId(), this.hlsMode, this.listener, this.reporter, this.urlsByDefinition, this.timeShiftEnabled);
            this.loadType = 1;
        } else {
            this.playStats.setId(this.videoConfig.getVideoId());
            this.playStats.start();
            this.videoMap = new LinkedHashMap();
            this.cdeUrlMap = new LinkedHashMap();
            // The callback gets both on-demand maps and a TimeStampErrorRetry bound to this
            // controller.
            this.videoListLoader = new GpcAuthCallback(this.context, this, this.reporter, this.listener, this.videoMap, this.cdeUrlMap, new TimeStampErrorRetry(this));
            GpcHelper.gpcRequest(this.context, this.videoConfig.getAppKey(), this.videoConfig.getDomain(), this.videoConfig.getVideoId(), this.videoConfig.getToken(), this.videoConfig.getSign(), "&playid=0", this.videoListLoader);
            this.loadType = 0;
        }
        this.operation = 1;
    }

    /**
     * Resets GpcHelper.firstTime and stops playback; the "end" stats and report are sent only when
     * a player exists.
     */
    public void finishPlayback() {
        GpcHelper.firstTime = true;
        stopVideo();
        if (this.bjn != null) {
            this.playStats.record("end", this.bjn.playerGetTotalDuration(), (long) this.bjn.playerGetCurrentPosition());
            this.reporter.report("end");
            this.reporter.onPlayEnd();
        }
    }

    /**
     * Does nothing without a player, so the CDE stop and event 94 happen only after a player was
     * created.
     */
    private void stopVideo() {
        Logger.d("PlayController", "stopVideoWithoutTrack");
        Log.d("PlayController", "[stopVideoWithoutTrack]");
        if (this.bjn == null) {
            Logger.e("PlayController", "stopVideo : player is null");
            return;
        }
        this.bjn.forceStop();
        stopCde();
        if (this.listener != null) {
            this.listener.onEvent(94);
        }
    }

    /**
     * Live resumes by reloading the current definition through CDE, because pause stopped it; on
     * demand simply resumes the paused player. Both send event 93.
     */
    public void resumeVideo() {
        Logger.d("PlayController", "resumeVideo");
        if (this.bjn == null) {
            Logger.e("PlayController", "resumeVideo : player is null");
            return;
        }
        boolean liveMode;
        if (TextUtils.isEmpty(this.configUrl)) {
            liveMode = false;
        } else {
            liveMode = true;
        }
        if (liveMode) {
            playVideoByDefinition(this.definition);
            if (this.listener != null) {
                this.listener.onEvent(93);
                return;
            }
            return;
        }
        this.bjn.playerResume();
        if (this.listener != null) {
            this.listener.onEvent(93);
        }
    }

    // Dispatches a native player status delivered through the main-thread handler.
    void handleStatus(Object pObj) {
        if (isStatusArray(pObj)) {
            // This local loadType is the player status code (the first array element), not the
            // loadType field.
            int loadType = ((int[]) pObj)[0];
            logInfo("\u64ad\u653e\u5668\u56de\u8c03\uff1astatus\uff1a" + loadType);
            Logger.d("PlayController", "status:" + loadType);
            if (this.listener == null) {
                Logger.e("PlayController", "listener is null, return!");
            } else if (loadType == -1) {
                this.listener.onEvent(97, 200);
                this.reporter.reportError("play", "530");
            } else if (loadType == 9) {
                this.listener.onEvent(97, 200);
                this.reporter.reportError("play", "539");
            } else if (loadType == 2) {
                this.listener.onEvent(910);
            } else if (loadType == 3) {
                this.listener.onEvent(911);
                if (this.firstFrame) {
                    this.reporter.report("play");
                    this.reporter.onFirstPlay();
                    this.firstFrame = false;
                }
                this.listener.onEvent(91);
                if (this.seekAfterChange) {
                    Log.d("PlayController", "[bufferfinish] need to seek to last time after changestream");
                    seekToLastTime();
                }
                keepScreenOn();
                this.reporter.report("block");
            } else if (loadType == 8) {
                this.operation = 0;
                this.bufferStartTime = System.currentTimeMillis() - this.bufferStartTime;
            } else if (loadType == 5) {
                if (this.listener != null) {
                    this.listener.onEvent(9999);
                }
            } else if (loadType == 14) {
                this.listener.onEvent(95);
            } else if (loadType == 17) {
                this.listener.onEvent(917);
                if (this.dragging) {
                    this.reporter.report("drag");
                }
            } else if (loadType == 18) {
                setLastPosition(0);
                this.reporter.report("finish");
                this.reporter.onPlayEnd();
                this.listener.onEvent(96);
            } else if (loadType == 19) {
                Log.w("PlayController", "[handler][status] GGSPEvent_StopFinished");
                if (this.listener != null) {
                    this.listener.onEvent(9998);
                }
            } else if (loadType == 10) {
                if (this.listener != null) {
                    this.listener.onEvent(110);
                }
            }
        }
    }

    /**
     * Seeks like seekToPosition but clears dragging, so the following status 17 does not report
     * "drag".
     */
    private void seekWithoutTrack(int pos) {
        Logger.d("PlayController", "seekToPositionWithoutTrack");
        Log.d("PlayController", "[seekToPositionWithoutTrack] pos:" + pos);
        seekToPosition(pos);
        this.dragging = false;
    }

    /**
     * Returns false when there is no player.
     */
    public boolean isPlaying() {
        if (this.bjn == null) {
            Logger.e("PlayController", "isPlaying : player is null");
            return false;
        }
        return this.bjn.isPlaying();
    }

    /**
     * Returns 0 when there is no player.
     */
    public long getTotalDuration() {
        if (this.bjn == null) {
            Logger.e("PlayController", "getTotalDuration : player is null");
            return 0;
        }
        return this.bjn.playerGetTotalDuration();
    }

    public long getCurrentPosition() {
        if (this.bjn == null) {
            Logger.e("PlayController", "getCurrentPostion : player is null");
            return 0;
        }
        return (long) this.bjn.playerGetCurrentPosition();
    }

    @Override
	public void onCDEInitSuceeful() {
        logInfo("cde \u521d\u59cb\u5316\u6210\u529f");
        this.listener.onEvent(912, 0);
    }

    /**
     * Returns 0 when there is no player, otherwise the player's own buffered percent.
     */
    public int getBufferPercentage() {
        if (this.bjn == null) {
            Logger.e("PlayController", "getBufferPercentage : player is null");
            return 0;
        }
        return this.bjn.GetBufferedPercent();
    }

    /**
     * Reads only the live map, and returns "" when it is empty, no definition is chosen, the key
     * is missing or its entry is null.
     */
    public String getDefinitionUrl() {
        if (this.urlsByDefinition == null || this.urlsByDefinition.size() == 0 || TextUtils.isEmpty(this.definition) || !this.urlsByDefinition.containsKey(this.definition)) {
            return "";
        }
        StreamInfo streamInfo = (StreamInfo) this.urlsByDefinition.get(this.definition);
        if (streamInfo == null) {
            return "";
        }
        return streamInfo.getPlayUrl();
    }

    /**
     * Returns the keys of the map for the current mode, or null instead of an empty set. The set
     * is a live view of that map, so after loadVideo replaces the map the old view no longer
     * tracks it.
     */
    public Set getDefinitions() {
        if (TextUtils.isEmpty(this.configUrl)) {
            if (this.videoMap == null || this.videoMap.size() == 0) {
                return null;
            }
            return this.videoMap.keySet();
        } else if (this.urlsByDefinition == null || this.urlsByDefinition.size() == 0) {
            return null;
        } else {
            return this.urlsByDefinition.keySet();
        }
    }

    /**
     * For example volume 7 of max 15 gives 700 / 15 = 46.
     */
    public int getVolumePercent() {
            if (this.audioManager == null) {
                return 0;
            }
            return (this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100) / this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }

    /**
     * Returns -1 when there is no player or the reported width is negative.
     */
    public float getVideoWidth() {
        if (this.bjn == null) {
            Logger.e("PlayController", "isPlaying : player is null");
        } else if (this.bjn.GetActualVideoWidth() < 0.0f) {
            Logger.e("PlayController", "GGStreamPlayer : GGStreamPlayer is null");
        } else {
            return this.bjn.GetActualVideoWidth();
        }
        return -1.0f;
    }

    /**
     * Returns -1 when there is no player or the reported height is negative.
     */
    public float getVideoHeight() {
        if (this.bjn == null) {
            Logger.e("PlayController", "isPlaying : player is null");
        } else if (this.bjn.GetActualVideoHeight() < 0.0f) {
            Logger.e("PlayController", "GGStreamPlayer : GGStreamPlayer is null");
        } else {
            return this.bjn.GetActualVideoHeight();
        }
        return -1.0f;
    }

    // Called by the native player; forwards the status to the main thread.
    @Override
	public void videoStatus(int status, int param1, int param2) {
        // Packs the status and both params into a what=1 message, the shape PlayerMessageHandler
        // and isStatusArray expect.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = new int[]{status, param1, param2};
        this.handler.sendMessage(msg);
    }

    /**
     * Reports "gslb" error -1 and forwards the CDE error code as event 97.
     */
    @Override
	public void getUrlFailed(int errorCode) {
        this.reporter.reportError("gslb", "-1");
        Log.e("PlayController", "[PlayController][getUrlFailed] event:" + errorCode);
        this.listener.onEvent(97, errorCode);
    }

    // "0" when the store path contains "_s.", otherwise "1".
    private String getPlayType(Video video) {
        // A null video, or a path that is empty or has no "_s.", gives "1".
        String path = video != null ? video.getStorePath() : null;
        if (TextUtils.isEmpty(path) || path.indexOf("_s.") == -1) {
            return "1";
        }
        return "0";
    }

    public boolean isEnableCde() {
        return this.enableCde;
    }

    /**
     * Returns null until the first on-demand load creates the map.
     */
    public HashMap getCdeUrlMap() {
        if (this.cdeUrlMap != null) {
            return this.cdeUrlMap;
        }
        return null;
    }

    // Moves the "path=" query parameter to the front of the query string.
    private String reorderQueryPath(String url) {
        StringBuilder sb = new StringBuilder();
        try {
            String[] turl = url.split("\\?");
            String[] params = null;
            if (turl[1] != null) {
                params = turl[1].split("&");
            }
            boolean hasPath = false;
            // Each "path=" parameter swaps with index 0, so when there are several, the last one
            // ends up first.
            for (int i = 0; i < params.length; i++) {
                if (params[i].startsWith("path=")) {
                    String tmp = params[i];
                    params[i] = params[0];
                    params[0] = tmp;
                    hasPath = true;
                }
            }
            // Without a path parameter the URL is returned exactly as given.
            if (hasPath) {
                for (int i = 0; i < params.length; i++) {
                    if (i != 0) {
                        sb.append("&");
                    }
                    sb.append(params[i]);
                }
                url = turl[0] + "?" + sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return url;
    }

    /**
     * Reorders the query so path comes first, then starts playback with the result.
     */
    private void playVideoByUrl(String url) {
        String countUrl = reorderQueryPath(url);
        Log.d("PlayController", "[playVideoByUrl]");
        startPlayback(countUrl);
    }

    /**
     * Always passes forceNative false, so the choice of player depends only on live mode and DRM.
     */
    private void startPlayback(String countUrl) {
        startPlayer(countUrl, false);
    }

}
