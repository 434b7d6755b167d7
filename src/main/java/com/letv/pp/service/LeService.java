/*
 * Base service that owns the engine and tracks connectivity. onCreate stores itself as the context
 * and reads the current network type and connection state. It then registers receivers for
 * connectivity changes and for media mount, removal and unmount on file URIs; onDestroy
 * unregisters both. Toasts are posted to the main looper, and each control command runs on a new
 * thread.
 */
package com.letv.pp.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

/**
 * CDE 服务的基础：本地引擎、网络类型与连接状态、SD 卡与网络变化的广播、提示消息与控制命令
 */
public abstract class LeService extends Service {

	Context context;

	/**
	 * 本地 CDE 引擎
	 */
	final CdeEngine engine = new CdeEngine();

	/**
	 * 引擎的网络监视：网络可用时下载，断开时停止
	 */
	CdeEngine networkMonitor;

	NetworkStateListener stateListener;

	/**
	 * 网络类型：0 无，1 有线，2 WiFi，3 移动网络
	 */
	private int networkType;
	private boolean networkConnected;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private BroadcastReceiver sdCardReceiver;
	private BroadcastReceiver connectivityReceiver;

	interface NetworkStateListener {
		void onNetworkChanged(int networkType);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		context = this;
		// Both values are read before the receivers exist, so the getters are valid from creation.
		refreshNetworkType();
		refreshNetworkState();
		connectivityReceiver = new ConnectivityReceiver(this);
		registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		IntentFilter sdFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
		sdFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
		sdFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		sdFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
		// Media broadcasts carry file URIs; without the file scheme this filter would match none
		// of them.
		sdFilter.addDataScheme("file");
		sdCardReceiver = new SdCardReceiver(this);
		registerReceiver(sdCardReceiver, sdFilter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(connectivityReceiver);
		unregisterReceiver(sdCardReceiver);
		super.onDestroy();
	}

	void showMessage(String message) {
		handler.post(new ToastRunnable(this, message));
	}

	/**
	 * 控制命令发给本地引擎 /control/，在后台线程
	 */
	void applyCdeParams(String command) {
		new Thread(new ControlRunnable(this, command)).start();
	}

	long getPort() {
		return engine.port();
	}

	void refreshNetworkType() {
		NetworkInfo info = activeNetwork();
		if (info == null) {
			networkType = 0;
		} else if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
			networkType = 1;
		} else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			networkType = 2;
		} else {
			networkType = 3;
		}
	}

	void refreshNetworkState() {
		NetworkInfo info = activeNetwork();
		// An active network that is still connecting counts as disconnected.
		networkConnected = info != null && info.isConnected();
	}

	private NetworkInfo activeNetwork() {
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	boolean isNetworkConnected() {
		return networkConnected;
	}

	int getNetworkType() {
		return networkType;
	}

	void ensureNetworkMonitor() {
		if (networkMonitor == null) {
			// The monitor is the same engine object, assigned only once.
			networkMonitor = engine;
		}
	}
}
