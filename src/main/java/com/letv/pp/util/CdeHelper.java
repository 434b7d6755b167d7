/*
 * Keeps one process-wide helper that binds the local CdeService, tracks when it is usable and
 * forwards queries to its binder. Readiness needs two signals: CdeServiceConnection sets
 * serviceBound when the bind completes, and CdeReadyReceiver sets receiverReady when a cde_ready
 * broadcast carries this app's package name. notifyIfReady calls the listener's onStart only once
 * both are true. Callers use getOrCreate, then start, and later stop, which unbinds and resets the
 * flags. Each binder query catches exceptions and returns a fallback value, and stopPlay sends an
 * HTTP GET to a stop URL built around the service port.
 */
package com.letv.pp.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.letv.pp.listener.UpgradeCallback;
import com.letv.pp.playurl.PlayUrl;
import com.letv.pp.service.CdeService;
import com.letv.pp.service.CloudService;
import com.letv.pp.service.ICdeBinder;

import java.net.URLEncoder;
import java.util.Date;

public class CdeHelper {
    /**
     * CDE与下载器广播
     */
    private static final String ACTION_CDE_READY = "com.letv.pp.action.cde_ready";

    /**
     * CDE
     */
    private final CdeServiceConnection connection;
    /**
     * Binder to CdeService; CdeServiceConnection sets and clears it and stop clears it, so each
     * call through it checks for null first.
     */
    ICdeBinder              cdeService;

    /**
     * 应用程序上下文
     */
    final Context context;
    /**
     * CDE接收下载器服务ready的广播接收器
     */
    private CdeReadyReceiver receiver;

    /**
     * CDE配置参数字符串
     */
    private final String    cdeParam;
    private final boolean   cdeMode;

    /**
     * Set by CdeReadyReceiver when the ready broadcast names this package; cleared on disconnect
     * and by stop.
     */
    boolean                 receiverReady;
    /**
     * Set in onServiceConnected and cleared on disconnect and by stop; start skips binding only
     * when this is true and the service also reports running.
     */
    boolean                 serviceBound;
    /**
     * When true, notifyIfReady starts CloudService and stop stops it; stop resets it to false.
     */
    private boolean         autoStartGlobal;
    private UpgradeCallback listener;

    /**
     * Activity的Class类型
     */
    private Class activityClass;
    /**
     * Notification的图标
     */
    private int    notifyIcon;
    private String notifyTitle;
    private String notifyText;

    /**
     * Records whether startService found CloudService, so repeated startGlobal or stopGlobal calls
     * do nothing.
     */
    private boolean cloudStarted;

    /**
     * volatile so the double-checked locking in getOrCreate hands other threads a fully built
     * instance.
     */
    private static volatile CdeHelper sInstance;

    public static CdeHelper getInstance() {
        return sInstance;
    }

    /**
     * The context is checked on every call, but cdeParam matters only on the first; later calls
     * return the existing instance and ignore a different parameter string.
     */
    public static CdeHelper getOrCreate(Context context, String cdeParam) {
        if (context == null) {
            throw new IllegalArgumentException();
        }
        if (sInstance == null) {
            synchronized (CdeHelper.class) {
                if (sInstance == null) {
                    sInstance = new CdeHelper(context, cdeParam, true);
                }
            }
        }
        return sInstance;
    }

    /**
     * CDE 就绪时 onStart，断开时 onFinish
     */
    public void setListener(UpgradeCallback listener) {
        this.listener = listener;
    }

    /**
     * Normalizes the parameter string: null or empty becomes "", then "&ostype=android" and
     * "&hwtype=" plus the URL-encoded product name are appended when those keys are absent, with
     * "UN" if encoding fails. For example "" becomes "&ostype=android&hwtype=" followed by the
     * encoded name. Only the application context of the passed context is kept.
     */
    private CdeHelper(Context ctx, String cdeParam, boolean cdeMode) {
        super();
        if (TextUtils.isEmpty(cdeParam)) {
            cdeParam = "";
        }
        if (cdeParam.indexOf("ostype=") < 0) {
            cdeParam = cdeParam + "&ostype=android";
        }
        if (cdeParam.indexOf("hwtype=") < 0) {
            try {
                cdeParam = cdeParam + "&hwtype=" + URLEncoder.encode(ProductHelper.getProductName(), "UTF-8");
            } catch (Exception e) {
                cdeParam = cdeParam + "&hwtype=" + "UN";
            }
        }
        this.context = ctx.getApplicationContext();
        this.connection = new CdeServiceConnection(this);
        this.cdeParam = cdeParam;
        this.cdeMode = cdeMode;
        loadLogLevel();
    }

    /**
     * 获取调试信息-等级
     */
    private void loadLogLevel() {
        // Any stored log_level is removed first, so a value from an earlier run does not survive
        // when the new parameters lack one.
        SharedPreferences prefsUI = PreferenceManager.getDefaultSharedPreferences(this.context);
        prefsUI.edit().remove("log_level").commit();
        String param = CdeUtils.parseQueryParams(this.cdeParam).get("log_level");
        // Only all-digit values are used; e.g. log_level=9 sets bits 1 and 8, turning on CdeLog
        // debug and error output while info stays off.
        if (!TextUtils.isEmpty(param) && TextUtils.isDigitsOnly(param)) {
            CdeLog.setLogLevel(Integer.parseInt(param));
            prefsUI.edit().putString("log_level", param).commit();
        }
    }

    /**
     * The null check keeps repeated start calls from registering a second receiver.
     */
    private void registerReadyReceiver() {
        if (this.receiver == null) {
            this.receiver = new CdeReadyReceiver(this);
            this.context.getApplicationContext().registerReceiver(this.receiver, new IntentFilter(ACTION_CDE_READY));
        }
    }

    private void unregisterReadyReceiver() {
        if (this.receiver != null) {
            this.context.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }

    /**
     * 本地下载服务已经就绪时，按需启动全局服务并通知监听器
     */
    final void notifyIfReady() {
        // The broadcast and the bind callback both call this and can arrive in either order, so
        // whichever comes last triggers onStart; start also calls it when already bound.
        if (this.receiverReady && this.serviceBound) {
            if (this.autoStartGlobal) {
                startGlobal();
            }
            if (this.listener != null)
                this.listener.onStart();
        }
    }

    final void notifyDisconnected() {
        if (this.listener != null) {
            this.listener.onFinish();
        }
    }


    /**
     * Asks the service to wrap the URL; if the service is missing, throws or answers empty, the
     * original URL is returned with "&lstm=" and the current time in milliseconds appended, unless
     * an lstm parameter is already there. Null or empty input comes back unchanged.
     */
    public String getLinkShellUrl(String origUrl) {
        if (!TextUtils.isEmpty(origUrl)) {
            String linkshell = "";
            try {
                if (this.cdeService != null) {
                    linkshell = this.cdeService.getLinkshellUrl(origUrl);
                }
            } catch (Exception e) {
                CdeLog.logError("cdeapi", "[CdeHelper.getLinkshellUrl] " + e.toString());
            }
            if (TextUtils.isEmpty(linkshell)) {
                if (origUrl.indexOf("&lstm=") < 0 && origUrl.indexOf("?lstm=") < 0) {
                    long ts = new Date().getTime();
                    origUrl += "&lstm=" + ts;
                }
                linkshell = origUrl;
            }
            CdeLog.logDebug("cdeapi", "[CdeHelper.getLinkshellUrl] get LinkShell url: " + linkshell);
            return linkshell;
        }

        return origUrl;
    }

    /**
     * The port comes from getServicePort, which falls back to 6990 when the service cannot supply
     * one.
     */
    public String buildPlayUrl(String url, String params, String type) {
        PlayUrl pu = new PlayUrl(getServicePort(), url, params, type);
        return pu.getPlayUrl();
    }

    /**
     * Falls back to origUrl when the service is unbound, throws or returns an empty string.
     */
    public String getCacheUrlWithData(String hashdata, String cdeParam, String origUrl, String cachePath) {
        String playUrl = null;
        try {
            if (this.cdeService != null) {
                playUrl = this.cdeService.getPlayUrl(hashdata, cdeParam, origUrl, cachePath);
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.getCacheUrlWithData] " + e.toString());
        }

        if (TextUtils.isEmpty(playUrl)) {
            playUrl = origUrl;
        }
        CdeLog.logDebug("cdeapi", "[CdeHelper.getCacheUrlWithData] get LinkShell url: " + playUrl);

        return playUrl;
    }

    /**
     * Returns the service's getFileSize result for the cache URL; -3 means no binder was available
     * or the call threw, the same value the other getState methods use.
     */
    public long getStateTotalDuration(String cacheUrl) {
        long value = -3;
        try {
            if (this.cdeService != null) {
                value = this.cdeService.getFileSize(cacheUrl);
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.getStateTotalDuration] " + e.toString());
        }

        return value;
    }

    public void start() {
        // When already bound and running, only the listener is notified again; otherwise the
        // receiver is registered and a bind is requested, with readiness reported later through
        // the callbacks.
        if (this.serviceBound && isReady()) {
            CdeLog.logInfo("cdeapi", "[CdeHelper.start] CdeService already bind, ignore.");
            notifyIfReady();
        } else {
            try {
                // Registered before bindService, so the receiver is already listening before the
                // service starts.
                registerReadyReceiver();

                Intent intent = new Intent(this.context, CdeService.class);
                intent.putExtra("cde_param", this.cdeParam);
                intent.putExtra("cde_mode", this.cdeMode);
                if (this.activityClass != null) {
                    intent.putExtra("activity_class", this.activityClass);
                    intent.putExtra("notifacion_icon", this.notifyIcon);
                    intent.putExtra("notifacion_contentTitle", this.notifyTitle);
                    intent.putExtra("notifacion_contentText", this.notifyText);
                }
                // The boolean only says whether the bind request was accepted; the binder arrives
                // later in CdeServiceConnection.
                boolean bound = this.context.bindService(intent, this.connection, Context.BIND_AUTO_CREATE);

                CdeLog.logInfo("cdeapi", "[CdeHelper.start] bind CdeService, result: " + bound);
            } catch (Exception e) {
                CdeLog.logError("cdeapi", "[CdeHelper.start] " + e.toString());
            }
        }
    }

    /**
     * Returns getDownloadSize from the service, or -3 when unbound or on failure.
     */
    public long getStateDownloadedDuration(String cacheUrl) {
        long value = -3;
        try {
            if (this.cdeService != null) {
                value = this.cdeService.getDownloadSize(cacheUrl);
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.getStateDownloadedDuration] " + e.toString());
        }

        return value;
    }

    /**
     * Unbinds, stops CloudService if auto-started, unregisters the receiver and then resets all
     * state, so start takes the full bind path again.
     */
    public void stop() {
        try {
            if (this.connection != null) {
                this.context.unbindService(this.connection);
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.stop] " + e.toString());
        }
        // Only an auto-started CloudService is stopped here; one started directly through
        // startGlobal keeps running and cloudStarted stays true.
        if (this.autoStartGlobal) {
            stopGlobal();
        }
        unregisterReadyReceiver();

        this.cdeService = null;
        this.receiverReady = false;
        this.serviceBound = false;
        this.autoStartGlobal = false;
        CdeLog.logInfo("cdeapi", "[CdeHelper.stop] unbind CdeService");
    }

    /**
     * Returns the service's getSpeed value as a double, or -3 when unbound or on failure.
     */
    public double getStateDownloadedPercent(String cacheUrl) {
        double value = -3;
        try {
            if (this.cdeService != null) {
                value = this.cdeService.getSpeed(cacheUrl);
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.getStateDownloadedPercent] " + e.toString());
        }

        return value;
    }

    public void startGlobal() {
        boolean started = this.cloudStarted;
        if (started) {
            CdeLog.logInfo("cdeapi", "[CdeHelper.startGlobal] CloudService already start, ignore.");
        } else {
            try {
                Intent intent = new Intent(this.context, CloudService.class);
                intent.setAction("com.letv.pp.service.IP2PBinder");
                // startService returns null when the service component cannot be found;
                // cloudStarted then stays false, so a later call tries again.
                ComponentName cn = this.context.startService(intent);
                if (cn == null) {
                    this.cloudStarted = false;
                    CdeLog.logError("cdeapi", "[CdeHelper.startGlobal] CloudService not register");
                } else {
                    this.cloudStarted = true;
                    CdeLog.logInfo("cdeapi", "[CdeHelper.startGlobal] start CloudService");
                }
            } catch (Exception e) {
                CdeLog.logError("cdeapi", "[CdeHelper.startGlobal] " + e.toString());
            }
        }
    }

    /**
     * Returns getPeerCount from the service, or -3 when unbound or on failure.
     */
    public long getStateUrgentReceiveSpeed(String cacheUrl) {
        long value = -3;
        try {
            if (this.cdeService != null) {
                value = this.cdeService.getPeerCount(cacheUrl);
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.getStateUrgentReceiveSpeed] " + e.toString());
        }

        return value;
    }

    public void stopGlobal() {
        boolean started = this.cloudStarted;
        if (!started) {
            CdeLog.logInfo("cdeapi", "[CdeHelper.stopGlobal] CloudService not start, do not need to stop.");
        } else {
            boolean result = false;
            try {
                Intent intent = new Intent(this.context, CloudService.class);
                intent.setAction("com.letv.pp.service.IP2PBinder");
                // cloudStarted is cleared only if stopService does not throw; after an exception
                // it stays true and the logged result is false.
                result = this.context.stopService(intent);
                this.cloudStarted = false;
            } catch (Exception e) {
                CdeLog.logError("cdeapi", "[CdeHelper.stopGlobal] " + e.toString());
            }
            CdeLog.logInfo("cdeapi", "[CdeHelper.stopGlobal] stop CloudService, result: " + result);
        }
    }

    /**
     * Reads the port from the binder's getCacheSize; a missing binder, an exception or a value of
     * zero or less gives 6990, so the URL builders always get a positive port.
     */
    public long getServicePort() {
        long port = 0;
        try {
            if (this.cdeService != null) {
                port = this.cdeService.getCacheSize();
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.getServicePort] " + e.toString());
        }
        if (port <= 0) {
            port = 6990;
        }
        CdeLog.logDebug("cdeapi", "[CdeHelper.getServicePort] get CDE service port: " + port + "," +
                "package name: " + this.context.getPackageName());

        return port;
    }

    /**
     * Returns getRemainSize from the service, or -3 when unbound or on failure.
     */
    public long getStateLastReceiveSpeed(String cacheUrl) {
        long value = -3;
        try {
            if (this.cdeService != null) {
                value = this.cdeService.getRemainSize(cacheUrl);
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.getStateLastReceiveSpeed] " + e.toString());
        }

        return value;
    }

    /**
     * Has no fallback: returns the binder's getStopUrl result, or null when unbound or on failure.
     */
    public String getServiceVersion() {
        String url = null;
        try {
            if (this.cdeService != null) {
                url = this.cdeService.getStopUrl();
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.getServiceVersion] " + e.toString());
        }
        CdeLog.logDebug("cdeapi", "[CdeHelper.getServiceVersion] get CDE service version: " + url);
        return url;
    }

    public String buildM3u8Url(String url) {
        PlayUrl pu = new PlayUrl(getServicePort(), url, "", "ext=m3u8");
        return pu.getPlayUrl();
    }

    /**
     * Returns the PlayUrl stop URL for the stream on the service port; stopPlay and StopPlayTask
     * send a GET to it.
     */
    public String buildPlainUrl(String url) {
        PlayUrl pu = new PlayUrl(getServicePort(), url, "", "");
        return pu.getStopUrl();
    }

    /**
     * False when unbound or when the remote call throws; otherwise the service's isRunning answer.
     */
    public boolean isReady() {
        try {
            if (this.cdeService != null) {
                return this.cdeService.isRunning();
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.isReady] " + e.toString());
        }
        return false;
    }

    /**
     * Returns 0 when unbound or on failure, which a caller cannot tell apart from real zero
     * progress.
     */
    public int getUpgradePercent() {
        try {
            if (this.cdeService != null) {
                return this.cdeService.getUpgradeProgress();
            }
        } catch (Exception e) {
            CdeLog.logError("cdeapi", "[CdeHelper.getUpgradePercent] " + e.toString());
        }
        return 0;
    }

    public void stopPlay(String url) {
        CdeLog.logDebug("cdeapi", "[CdeHelper.stopPlay] stop CDE play, url: " + url);
        if (!TextUtils.isEmpty(url)) {
            // On a thread other than the main one, or one without a Looper, the GET runs in the
            // caller's thread; on the main thread it moves to a new thread so the blocking request
            // does not run there.
            Looper mainLooper = Looper.myLooper();
            if ((mainLooper == null) || (mainLooper != Looper.getMainLooper())) {
                CdeUtils.doHttpGet(buildPlainUrl(url));
            } else {
                new Thread(new StopPlayTask(this, url)).start();
            }
        }
    }
}
