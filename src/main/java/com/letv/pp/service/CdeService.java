/*
 * Bound service that starts the local engine only after a first upgrade check. The first onBind
 * reads cde_param from the intent. It sets up the shared UpgradeTask with preferences, the parsed
 * parameters and the network type, then starts its timer with a first-upgrade callback that holds
 * this service and the parameter. startCde swaps in a forwarding listener, opens the engine if it
 * is closed, stores the so version and broadcasts readiness.
 */
package com.letv.pp.service;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;

import com.letv.pp.playurl.PlayUrl;
import com.letv.pp.upgrade.UpgradeTask;
import com.letv.pp.util.CdeLog;
import com.letv.pp.util.CdeUtils;

/**
 * CDE 服务：首次绑定时先检查升级，检查结束（无论结果）后启动本地引擎，广播 cde_ready（cde_flag 为本应用包名），
 * 之后每 3 小时检查升级。绑定得到 CdeBinderImpl。
 */
public class CdeService extends LeService {

	/**
	 * 服务版本（so 版本）
	 */
	String stopUrl;
	boolean linkShellEnabled = false;
	int upgradeProgress;
	long upgradeStartTime;

	private final CdeBinderImpl binder = new CdeBinderImpl(this);
	private SharedPreferences prefs;
	private boolean started;

	@Override
	public IBinder onBind(Intent intent) {
		CdeLog.logInfo("cdeapi", "[CdeService.onBind] intent: " + intent);
		// The started flag makes only the first bind run the upgrade setup; cde_param from any
		// later intent is ignored.
		if (!started) {
			started = true;
			firstUpgradeStart(intent.getStringExtra("cde_param"));
		}
		return binder;
	}

	@Override
	public void onDestroy() {
		// The upgrade timer is stopped before the engine closes, and the base class then
		// unregisters its receivers.
		UpgradeTask.getInstance().stopTimerTask();
		engine.close();
		super.onDestroy();
	}

	private void firstUpgradeStart(String cdeParam) {
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		UpgradeTask task = UpgradeTask.getInstance();
		task.init(this, prefs, CdeUtils.parseQueryParams(cdeParam));
		task.setNetworkType(getNetworkType());
		task.setListener(new FirstUpgradeCallback(this, cdeParam));
		upgradeStartTime = System.currentTimeMillis();
		task.startTimerTask();
	}

	/**
	 * 启动本地引擎并广播就绪；之后的升级只转发状态
	 */
	void startCde(String cdeParam) {
		// The listener is replaced first, so upgrade events from this point go to the forwarder
		// instead of the first-upgrade callback.
		UpgradeTask.getInstance().setListener(new ProgressForwarder(this));
		// Guarded so a repeated call does not reopen an engine that is already open.
		if (!engine.isOpen()) {
			engine.open(cdeParam);
		}
		stopUrl = CdeUtils.getOrCreateSoVersion(prefs, this);
		CdeLog.logInfo("cdeapi", "[CdeService.startCde] port: " + engine.port() + ", version: " + stopUrl);
		Intent ready = new Intent("com.letv.pp.action.cde_ready");
		// The extra carries this app's package name, which lets receivers identify whose engine is
		// ready.
		ready.putExtra("cde_flag", getPackageName());
		sendBroadcast(ready);
	}

	static void notifyStatus(CdeService service, int status) {
		CdeLog.logInfo("cdeapi", "[CdeService.notifyStatus] status: " + status + ", running: " + service.isRunning());
	}

	String getURLFromLinkShell(String url) {
		return engine.linkShell(url);
	}

	/**
	 * 带任务数据的本地播放地址（hash 作 taskid）
	 */
	String getPlayUrl(String hash, String params, String url, String cachePath) {
		// The address combines the engine's current port with the url, hash and params.
		return new PlayUrl(getPort(), url, hash, params).getPlayUrl();
	}

	long getCacheSize() {
		return getPort();
	}

	long getFileSize(String key) {
		return engine.taskState(key);
	}

	long getDownloadSize(String key) {
		return engine.taskState(key);
	}

	long getPeerCount(String key) {
		return engine.taskState(key);
	}

	long getRemainSize(String key) {
		return engine.taskState(key);
	}

	double getSpeed(String key) {
		return engine.taskState(key);
	}

	boolean isRunning() {
		return engine.isOpen();
	}
}
