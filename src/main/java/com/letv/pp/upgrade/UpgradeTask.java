/*
 * Singleton that periodically asks an upgrade server for a newer native library, downloads it,
 * verifies it and stores it as libcde.so.upgrade in the app's "datas" directory. init must run
 * first, because it sets the preferences, context, URL prefix, data directory and report builder
 * that later calls use. startTimerTask schedules UpgradeTimerTask, which calls requestUpgrade on
 * the Timer thread; that fetches JSON and passes it to parseUpgradeResponse, which runs the
 * download, checksum, decompress and save steps in order. Each outcome is posted to UpgradeHandler
 * as message 1. The handler reports it on a new thread and, through downloadFailed, chooses
 * between restartTimerTask and setNormalTimerSchedule.
 */
package com.letv.pp.upgrade;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.letv.pp.listener.UpgradeCallback2;
import com.letv.pp.util.CdeLog;
import com.letv.pp.util.CdeUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class UpgradeTask {

	/**
	 * volatile so the double-checked locking in getInstance never hands out a partly constructed
	 * instance.
	 */
	private static volatile UpgradeTask instance = null;

	/**
	 * Maps an app id string to the key placed in the upgrade URL; init falls back to the "default"
	 * entry when the id is absent.
	 */
	private static HashMap cdeIdMap = new HashMap();

	// 升级请求地址
	private String apiUrl = "http://api.platform.media.example/upgrade?appkey=";

	// 统计接口地址
	private String p2pUrl = "http://s.webp2p.media.example/upgrade?";

	// 升级接口成功返回码
	private final String successCode = "A000000";

	static {
		// Keys are app id strings, and several ids share the same value.
		cdeIdMap.put("default", "YOUR_APP_KEY_01");
		cdeIdMap.put("1000", "YOUR_APP_KEY_02");
		cdeIdMap.put("10", "YOUR_APP_KEY_03");
		cdeIdMap.put("0", "YOUR_APP_KEY_04");
		cdeIdMap.put("1", "YOUR_APP_KEY_04");
		cdeIdMap.put("2", "YOUR_APP_KEY_05");
		cdeIdMap.put("3", "YOUR_APP_KEY_06");
		cdeIdMap.put("9", "YOUR_APP_KEY_07");
		cdeIdMap.put("11", "YOUR_APP_KEY_08");
		cdeIdMap.put("12", "YOUR_APP_KEY_09");
		cdeIdMap.put("19", "YOUR_APP_KEY_10");
		cdeIdMap.put("600", "YOUR_APP_KEY_11");
		cdeIdMap.put("2000", "YOUR_APP_KEY_12");
		cdeIdMap.put("2001", "YOUR_APP_KEY_12");
		cdeIdMap.put("2002", "YOUR_APP_KEY_12");
		cdeIdMap.put("2004", "YOUR_APP_KEY_12");
		cdeIdMap.put("2005", "YOUR_APP_KEY_12");
		cdeIdMap.put("2006", "YOUR_APP_KEY_12");
		cdeIdMap.put("2003", "YOUR_APP_KEY_13");
		cdeIdMap.put("3000", "YOUR_APP_KEY_14");
		cdeIdMap.put("3001", "YOUR_APP_KEY_14");
		cdeIdMap.put("3002", "YOUR_APP_KEY_15");
		cdeIdMap.put("3004", "YOUR_APP_KEY_16");
		cdeIdMap.put("3008", "YOUR_APP_KEY_17");
		cdeIdMap.put("3009", "YOUR_APP_KEY_18");
		cdeIdMap.put("3010", "YOUR_APP_KEY_19");
		cdeIdMap.put("3011", "YOUR_APP_KEY_14");
		cdeIdMap.put("3012", "YOUR_APP_KEY_14");
		cdeIdMap.put("3013", "YOUR_APP_KEY_14");
		cdeIdMap.put("3014", "YOUR_APP_KEY_14");
		cdeIdMap.put("3015", "YOUR_APP_KEY_14");
		cdeIdMap.put("3016", "YOUR_APP_KEY_14");
		cdeIdMap.put("3018", "YOUR_APP_KEY_14");
		cdeIdMap.put("3019", "YOUR_APP_KEY_14");
		cdeIdMap.put("3020", "YOUR_APP_KEY_14");
		cdeIdMap.put("710", "YOUR_APP_KEY_20");
		cdeIdMap.put("711", "YOUR_APP_KEY_20");
		cdeIdMap.put("720", "YOUR_APP_KEY_14");
		cdeIdMap.put("721", "YOUR_APP_KEY_14");
		cdeIdMap.put("731", "YOUR_APP_KEY_14");
		cdeIdMap.put("741", "YOUR_APP_KEY_14");
		cdeIdMap.put("751", "YOUR_APP_KEY_14");
		cdeIdMap.put("761", "YOUR_APP_KEY_14");
	}

	/**
	 * Set in init; used for the Wi-Fi MAC lookup and the data directory.
	 */
	private Context context;

	private UpgradeCallback2 listener;

	/**
	 * Handler's no-argument constructor binds to the Looper of the thread that constructs it, so
	 * the first getInstance call must come from a thread that has a Looper, such as the main
	 * thread.
	 */
	private final Handler handler = new UpgradeHandler(this);

	private Timer timer;

	private TimerTask timerTask;

	/**
	 * Normal period of 3 hours (10,800,000 ms); restartTimerTask switches it to 60,000 ms until
	 * setNormalTimerSchedule restores it.
	 */
	private long timerPeriod = 3 * 60 * 60 * 1000;

	/**
	 * Delay before the first run; 0 means the first check happens as soon as the timer starts.
	 */
	private long timerDelay = 0;

	private SharedPreferences prefs;

	/**
	 * First holds the whole response, then is replaced by its "data" object.
	 */
	private JSONObject json;

	/**
	 * Read by UpgradeHandler; when false, results are still reported but the schedule is never
	 * changed.
	 */
	boolean upgradeEnabled = true;

	private int netType;

	private boolean usePartnerServer = false;

	private boolean useBackupServer = false;

	private String dataDir;

	/**
	 * Created in init, then cleared and refilled on each buildReportUrl call, so reporting before
	 * init throws NullPointerException.
	 */
	private StringBuilder urlBuilder;

	/**
	 * Reset at the start of each request. Only an empty request response or a failed download set
	 * it, and only these cases make the handler switch to the one-minute retry.
	 */
	boolean downloadFailed = false;

	private String appId = "10";

	private String termId = "1";

	/**
	 * Numeric forms produced by CdeUtils.getVersionNum; an upgrade proceeds only when
	 * remoteVersion is strictly greater.
	 */
	private long localVersion;

	private long remoteVersion;

	private String serverVersion = "";

	/**
	 * apiUrl plus app key plus "&appversion=", built in init; buildUpgradeUrl appends the local
	 * version name.
	 */
	private String upgradeUrlPrefix;

	private String localVersionName = "";

	/**
	 * Empty until setNetworkType picks a MAC for network type 1 or 2.
	 */
	private String mac = "";

	private String uuid = "";

	/**
	 * The report does network I/O, so it runs on a new thread rather than on the handler's thread.
	 */
	final void reportUpgradeResult(int action, int result) {
		new Thread(new ReportRunnable(this, action, result)).start();
	}

	/**
	 * Runs on the Timer thread. Each early exit notifies the listener and posts exactly one result
	 * message. A newer version first posts (0,0), and then one more message once the download
	 * steps finish or fail.
	 */
	private void parseUpgradeResponse(String json) {
		String code, gzFileMd5, soFileMd5, upUrl, filepath, filepath_tmp;
		long starttime = 0;
		try {
			this.json = new JSONObject(json);
			code = this.json.getString("code");
			CdeLog.logDebug("cdeapi",
					"[UpgradeTask.cdeUpgradeHandle] detected cde upgrade response json data,code value: " + code);
			// A code other than A000000 counts as a failed request: action 0, result -1.
			if (!this.successCode.equals(code)) {
				if (listener != null) {
					listener.onUpgradeResult(false);
				}
				handler.sendMessage(handler.obtainMessage(1, 0, -1));
				return;
			}

			this.json = this.json.getJSONObject("data");
			int upgrade = this.json.getInt("upgrade");
			CdeLog.logDebug("cdeapi",
					"[UpgradeTask.cdeUpgradeHandle] detected cde upgrade response json data,upgrade value: " + upgrade);
			// Any upgrade value other than 1 means no update is offered, which is reported as a
			// successful request with result 1.
			if (1 != upgrade) {
				if (listener != null) {
					listener.onUpgradeResult(true);
				}
				handler.sendMessage(handler.obtainMessage(1, 0, 1));
				return;
			}

			serverVersion = this.json.getString("version");
			remoteVersion = CdeUtils.getVersionNum(serverVersion);
			CdeLog.logDebug("cdeapi",
					"[UpgradeTask.cdeUpgradeHandle] detected cde upgrade response json data,upgrade version: "
							+ remoteVersion + ",local version: " + localVersion);
			// For example, equal version numbers stop here, so the same library is never
			// downloaded twice.
			if (remoteVersion <= localVersion) {
				if (listener != null) {
					listener.onUpgradeResult(true);
				}
				handler.sendMessage(handler.obtainMessage(1, 0, 1));
				return;
			}

			handler.sendMessage(handler.obtainMessage(1, 0, 0));// 1.存在新版本

			gzFileMd5 = "" + this.json.getString("filemd5");
			soFileMd5 = "" + this.json.getString("somd5");
			upUrl = "" + this.json.getString("upurl");

			// When the partner DNS setting is active, the download hosts are rewritten to the
			// partner's hosts.
			if (usePartnerServer) {
				upUrl = upUrl.replace("g3.media-cn.example", "g3cn.partner-one.example");
				upUrl = upUrl.replace("g3.media.example", "g3com.partner-one.example");
			}

			if (useBackupServer) {
				upUrl = upUrl.replace("g3.media-cn.example", "g3cn.partner-two.example");
				upUrl = upUrl.replace("g3.media.example", "g3com.partner-two.example");
			}

			CdeLog.logInfo("cdeapi",
					"[UpgradeTask.cdeUpgradeHandle] start download gz file request,url: " + upUrl);
			starttime = System.currentTimeMillis();
			byte[] gzData = downloadFile(upUrl);
			if (gzData == null) {
				CdeLog.logInfo("cdeapi", "[UpgradeTask.cdeUpgradeHandle] end download gz file failed");
				if (listener != null) {
					listener.onUpgradeResult(false);
				}
				// Flagging the failure makes the handler retry in one minute instead of waiting
				// out the normal period.
				downloadFailed = true;
				handler.sendMessage(handler.obtainMessage(1, 1, -2));// 2下载失败
				return;
			}
			CdeLog.logDebug("cdeapi",
					"[UpgradeTask.cdeUpgradeHandle] end download gz file success,time consuming: "
							+ (System.currentTimeMillis() - starttime));

			CdeLog.logDebug("cdeapi", "[UpgradeTask.cdeUpgradeHandle] start gz file md5 checkout...");
			String gzDownloadMd5 = CdeUtils.getBytesMd5(gzData);
			if (gzDownloadMd5 == null) {
				CdeLog.logInfo("cdeapi", "[UpgradeTask.cdeUpgradeHandle] download gz data not find");
				if (listener != null) {
					listener.onUpgradeResult(false);
				}
				handler.sendMessage(handler.obtainMessage(1, 1, -3));// 3数据问题
				return;
			}

			// The checksum of the compressed download must match filemd5, compared ignoring case;
			// a mismatch reports -5 but keeps the normal schedule.
			if (!gzFileMd5.equalsIgnoreCase(gzDownloadMd5)) {
				CdeLog.logInfo("cdeapi",
						"[UpgradeTask.cdeUpgradeHandle] end gz file md5 error,gzFileMd5Value: " + gzFileMd5
								+ ",gzDownloadMd5Value: " + gzDownloadMd5);
				if (listener != null) {
					listener.onUpgradeResult(false);
				}
				handler.sendMessage(handler.obtainMessage(1, 1, -5));// 5校验失败
				return;
			}

			CdeLog.logDebug("cdeapi", "[UpgradeTask.cdeUpgradeHandle] end gz file md5 checkout success");

			starttime = System.currentTimeMillis();
			CdeLog.logDebug("cdeapi", "[UpgradeTask.cdeUpgradeHandle] start decompress gz file...");
			byte[] soData = CdeUtils.decompressGz(gzData);
			if (soData == null) {
				CdeLog.logInfo("cdeapi", "[UpgradeTask.cdeUpgradeHandle] end decompress gz file failed");
				if (listener != null) {
					listener.onUpgradeResult(false);
				}
				handler.sendMessage(handler.obtainMessage(1, 1, -4));
				return;
			}
			CdeLog.logDebug("cdeapi",
					"[UpgradeTask.cdeUpgradeHandle] end decompress gz file success,time consuming: "
							+ (System.currentTimeMillis() - starttime));

			CdeLog.logDebug("cdeapi", "[UpgradeTask.cdeUpgradeHandle] start so file md5 checkout...");
			String soDownloadMd5 = CdeUtils.getBytesMd5(soData);

			// The second checksum on the decompressed library is skipped when the server sends an
			// empty somd5.
			if (!TextUtils.isEmpty(soFileMd5) && !soFileMd5.equalsIgnoreCase(soDownloadMd5)) {
				CdeLog.logInfo("cdeapi",
						"[UpgradeTask.cdeUpgradeHandle] end so file md5 error,soFileMd5Value: " + soFileMd5
								+ ",soDownloadMd5Value: " + soDownloadMd5);
				if (listener != null) {
					listener.onUpgradeResult(false);
				}
				handler.sendMessage(handler.obtainMessage(1, 1, -6));// 6破坏校验
				return;
			}

			CdeLog.logDebug("cdeapi", "[UpgradeTask.cdeUpgradeHandle] end so file md5 checkout success");

			// The library is saved under a temporary name and renamed afterwards, so
			// libcde.so.upgrade only ever receives a file that was written completely.
			filepath_tmp = dataDir + File.separator + "libcde.so.temp";
			CdeLog.logDebug("cdeapi",
					"[UpgradeTask.cdeUpgradeHandle] start save the so file to local,storePath: " + filepath_tmp);
			starttime = System.currentTimeMillis();
			if (!CdeUtils.saveFileToLocal(filepath_tmp, soData)) {
				CdeLog.logInfo("cdeapi",
						"[UpgradeTask.cdeUpgradeHandle] end sava the so file to local failed");
				if (listener != null) {
					listener.onUpgradeResult(false);
				}
				handler.sendMessage(handler.obtainMessage(1, 1, -7));// 7存储失败
				return;
			}

			CdeLog.logInfo("cdeapi",
					"[UpgradeTask.cdeUpgradeHandle] end sava the so file to local success,time consuming: "
							+ (System.currentTimeMillis() - starttime));
			filepath = dataDir + File.separator + "libcde.so.upgrade";
			File oldFile = new File(filepath_tmp);
			File newFile = new File(filepath);
			// Any previous upgrade file is removed first, because File.renameTo can fail when the
			// target already exists.
			if (newFile.exists()) {
				newFile.delete();
			}

			oldFile.renameTo(newFile);
			CdeLog.logInfo("cdeapi",
					"[UpgradeTask.cdeUpgradeHandle] file rename: " + filepath_tmp + " => " + filepath);

			if (listener != null) {
				listener.onUpgradeResult(true);
			}
			handler.sendMessage(handler.obtainMessage(1, 1, 0));
			// The local version moves forward only after the file is in place. It is persisted
			// under soVersion, so later requests send the new appversion and the server's same
			// version is then rejected.
			localVersionName = serverVersion;
			localVersion = remoteVersion;
			prefs.edit().putString("soVersion", localVersionName).commit();

		} catch (Exception e) {
			// Any exception, including a JSON parse error before the download, is reported as
			// action 1 with result -1.
			CdeLog.logError("cdeapi", "[UpgradeTask.cdeUpgradeHandle] " + e.toString());
			if (listener != null) {
				listener.onUpgradeResult(false);
			}
			handler.sendMessage(handler.obtainMessage(1, 1, -1)); // 1下载
		}
	}

	/**
	 * Double-checked locking: the lock is taken only while no instance exists yet.
	 */
	public static UpgradeTask getInstance() {
		if (instance == null) {
			synchronized (UpgradeTask.class) {
				if (instance == null) {
					instance = new UpgradeTask();
				}
			}
		}
		return instance;
	}

	private UpgradeTask() {
	}

	/**
	 * Builds the statistics query; for a failed download it ends with "&act=1&result=-2". Only the
	 * three Build fields are URL-encoded, using the platform default charset of the
	 * single-argument URLEncoder.encode.
	 */
	final String buildReportUrl(int action, int result) {
		urlBuilder.delete(0, urlBuilder.length());
		urlBuilder.append("locVer=" + localVersionName);
		urlBuilder.append("&serVer=" + serverVersion);
		urlBuilder.append("&mac=" + mac);
		urlBuilder.append("&model=" + URLEncoder.encode(Build.MODEL));
		urlBuilder.append("&vendor=" + URLEncoder.encode(Build.MANUFACTURER));
		urlBuilder.append("&romVer=" + URLEncoder.encode(Build.VERSION.RELEASE));
		urlBuilder.append("&netType=" + netType);
		urlBuilder.append("&uuid=" + uuid);
		urlBuilder.append("&appid=" + appId);
		urlBuilder.append("&termid=" + termId);
		urlBuilder.append("&so=CDE");
		urlBuilder.append("&type=jar");
		urlBuilder.append("&act=" + action);
		urlBuilder.append("&result=" + result);
		return (p2pUrl + urlBuilder.toString()).trim();
	}

	/**
	 * Reads the whole body into memory. It returns null when no connection is made, on any status
	 * other than 200, on any exception, or once more than 2 minutes have passed since reading
	 * began.
	 */
	private byte[] downloadFile(String src) {
		byte buffer[] = new byte[10240];
		int length = -1;
		InputStream inputStream = null;
		HttpURLConnection conn = null;
		ByteArrayOutputStream baos = null;
		BufferedOutputStream bos = null;
		try {
			conn = CdeUtils.getHttpURLConnection(src);
			if (conn == null) {
				return null;
			}

			float download_size = 0;
			int progress = 0;
			// The 2-minute read timeout limits a single blocking read, since the elapsed-time
			// check below only runs after a chunk arrives.
			conn.setReadTimeout(2 * 60 * 1000);
			int responseCode = conn.getResponseCode();
			CdeLog.logDebug("cdeapi",
					"[UpgradeTask.downloadFile] gz file download request responseCode value: " + responseCode);
			if (HttpURLConnection.HTTP_OK != responseCode) {
				return null;
			}
			float total_size = conn.getContentLength();
			inputStream = conn.getInputStream();
			baos = new ByteArrayOutputStream();
			bos = new BufferedOutputStream(baos);
			long starttime = System.currentTimeMillis();
			long lasttime = starttime;
			while ((length = (inputStream.read(buffer))) != -1) {
				bos.write(buffer, 0, length);
				download_size += length;
				// Progress is sent at most once every 500 ms, and only when the content length is
				// known. For example, 500,000 of 2,000,000 bytes gives 100 * 500000 / 2000000 =
				// 25.
				if (listener != null && total_size > 0) {
					progress = Double.valueOf(100 * download_size / total_size).intValue();
					if (System.currentTimeMillis() - lasttime > 500) {
						listener.onDownloadProgress(progress);
						lasttime = System.currentTimeMillis();
					}
				}

				// 下载超时则放弃
				if (System.currentTimeMillis() - starttime <= 2 * 60 * 1000) {
					continue;
				}

				return null;
			}
			bos.flush();
			return baos.toByteArray();
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[UpgradeTask.downloadFile] " + e.toString());
			return null;
		} finally {
			if (baos != null) {
				try {
					baos.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[UpgradeTask.downloadFile] " + e.toString());
				}
			}
			if (bos != null) {
				try {
					bos.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[UpgradeTask.downloadFile] " + e.toString());
				}
			}
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[UpgradeTask.downloadFile] " + e.toString());
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Stopping first is required, because startTimerTask does nothing while both timer and task
	 * exist, and a cancelled TimerTask cannot be scheduled again. Delay and period both become
	 * 60,000 ms, so checks repeat every minute. stopTimerTask also drops any queued message 1 that
	 * has not been handled yet.
	 */
	final void restartTimerTask() {
		stopTimerTask();
		timerPeriod = (timerDelay = 1 * 60 * 1000);
		startTimerTask();
	}

	private void createTimerTask() {
		timerTask = new UpgradeTimerTask(this);
	}

	/**
	 * Invoked by UpgradeTimerTask on the Timer thread, so the HTTP call blocks only that thread.
	 */
	final void requestUpgrade() {
		CdeLog.logInfo("cdeapi",
				"[UpgradeTask.startUpgradeEngine] start cde upgrade request get json data,url: "
						+ buildUpgradeUrl().trim());
		downloadFailed = false;
		String json = CdeUtils.doHttpGet(buildUpgradeUrl().trim());
		if (TextUtils.isEmpty(json)) {
			CdeLog.logInfo("cdeapi", "[UpgradeTask.startUpgradeEngine] end cde upgrade request get json is null");
			if (listener != null) {
				listener.onUpgradeResult(false);
			}
			downloadFailed = true;
			// An empty or missing response body counts as a failed request (action 0, result -1)
			// and triggers the one-minute retry.
			handler.sendMessage(handler.obtainMessage(1, 0, -1));
		} else {
			CdeLog.logInfo("cdeapi",
					"[UpgradeTask.startUpgradeEngine] end cde upgrade request get json data success,json content: "
							+ json);
			parseUpgradeResponse(json);
		}
	}

	/**
	 * The app id is sent twice, once prefixed with CDEID and once as appid; the MAC is appended
	 * without encoding.
	 */
	private String buildUpgradeUrl() {
		return upgradeUrlPrefix + localVersionName + "&macaddr=" + mac + "&devmodel=CDEID" + URLEncoder.encode(appId)
				+ "&appid=" + URLEncoder.encode(appId) + "&devmodel2="
				+ URLEncoder.encode(Build.MODEL);
	}

	/**
	 * Acts only while in one-minute retry mode. For example, a period of 60,000 ms is reset to a
	 * 3-hour delay and period, while a period already at 3 hours leaves the running timer
	 * untouched.
	 */
	protected void setNormalTimerSchedule() {
		if (timerPeriod == 1 * 60 * 1000) {
			stopTimerTask();
			timerPeriod = (timerDelay = 3 * 60 * 60 * 1000);
			startTimerTask();
		}
	}

	/**
	 * Type 1 reads the local MAC and type 2 the Wi-Fi MAC, which needs the context, so this should
	 * follow init; any other value keeps the previous MAC.
	 */
	public void setNetworkType(int netType) {
		this.netType = netType;
		if (this.netType == 1) {
			mac = CdeUtils.getLocalMacAddress();
		} else if (this.netType == 2) {
			mac = CdeUtils.getWifiMacAddress(context);
		}
	}

	public void init(Context context, SharedPreferences prefs, HashMap server) {
		this.context = context;
		this.prefs = prefs;

		usePartnerServer = false;
		if (server != null) {
			// A missing app_id yields null, which matches no cdeIdMap key, so the "default" key is
			// used.
			appId = ((String) server.get("app_id"));
			termId = ((String) server.get("term_id"));
			usePartnerServer = CdeUtils.isCibnDns(server);
			useBackupServer = false;
			if (usePartnerServer) {
				apiUrl = "http://api.platform.partner-one.example/upgrade?appkey=";
				p2pUrl = "http://s.webp2p.partner-one.example/upgrade?";
			}

			if (useBackupServer) {
				apiUrl = "http://api.platform.partner-two.example/upgrade?appkey=";
				p2pUrl = "http://s.webp2p.partner-two.example/upgrade?";
			}
		}

		String cdeId = (String) cdeIdMap.get(appId);
		if (TextUtils.isEmpty(cdeId)) {
			cdeId = (String) cdeIdMap.get("default");
		}
		upgradeUrlPrefix = apiUrl + cdeId + "&appversion=";
		localVersionName = CdeUtils.getOrCreateSoVersion(prefs, context);
		localVersion = CdeUtils.getVersionNum(localVersionName);
		uuid = CdeUtils.getOrCreateDeviceId(prefs);

		// Context.getDir creates the directory if needed; mode 0 is MODE_PRIVATE.
		dataDir = (context.getDir("datas", 0).getAbsolutePath());

		urlBuilder = new StringBuilder();
	}

	public void setListener(UpgradeCallback2 listener) {
		this.listener = listener;
	}

	public void setUpgradeEnabled(boolean upgradeEnabled) {
		this.upgradeEnabled = upgradeEnabled;
	}

	/**
	 * Does nothing when already scheduled. Timer.schedule with a period repeats with a fixed
	 * delay, and scheduling errors are only logged.
	 */
	public void startTimerTask() {
		if ((timer != null) && (timerTask != null))
			return;
		try {
			if (timer == null) {
				timer = new Timer();
			}
			if (timerTask == null) {
				createTimerTask();
			}

			timer.schedule(timerTask, timerDelay, timerPeriod);
			CdeLog.logInfo("cdeapi", "[UpgradeTask.startTimerTask]");
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[UpgradeTask.startTimerTask] failed: " + e.toString());
		}
	}

	/**
	 * Both references are set to null so the next startTimerTask builds a fresh Timer and task,
	 * since a cancelled Timer cannot accept new tasks.
	 */
	public void stopTimerTask() {
		try {
			handler.removeMessages(1);
			if (timerTask != null) {
				timerTask.cancel();
				timerTask = null;
			}
			if (timer != null) {
				timer.cancel();
				timer.purge();
				timer = null;
			}
			CdeLog.logInfo("cdeapi", "[UpgradeTask.stopTimerTask]");
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[UpgradeTask.stopTimerTask] failed: " + e.toString());
		}
	}
}
