/*
 * Static helpers for a native component's host app: asset checks and copies, local file copy, save
 * and rename, a device ID and version kept in SharedPreferences, query-string parsing, gzip and
 * MD5 on byte arrays, and HTTP GET requests. getOrCreateSoVersion falls back on
 * getAssetsSoVersion, getLocalMacAddress reads through loadFileAsString, and copyFileAndRename
 * builds on copyFile. dataReport and doHttpGet both open connections through getHttpURLConnection,
 * which first rewrites the URL with serverUrl and then picks a proxy. Most I/O and network methods
 * catch their own exceptions, log them via CdeLog under "cdeapi" and return a default such as 0,
 * "", null or false, so callers must check return values rather than expect exceptions.
 */
package com.letv.pp.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Proxy;
import android.net.wifi.WifiManager;
import android.os.StatFs;
import android.text.TextUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * 工具方法
 * 
 */
public class CdeUtils {

	/**
	 * 获取可用存储空间(MB)
	 * @param stat
	 * @return
	 */
	@SuppressWarnings("deprecation")
	public static float getAvailableSizeMb(final StatFs stat) {
		// Block size is divided by 1 MiB as a float before multiplying, so the product never
		// passes through an int and cannot overflow; e.g. 256000 free blocks of 4096 bytes give
		// 256000 * 0.00390625 = 1000 MB. A null stat yields 0.
		return stat != null ? stat.getAvailableBlocks() * (stat.getBlockSize() / (1024f * 1024f)) : 0;
	}
	
	/**
	 * 获取assets下面的文件大小
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static long getAssetFileSize(final Context context, final String fileName) {
		long result = 0;

		InputStream is = null;
		try {
			is = context.getAssets().open(fileName);
			// The size is whatever available() reports on the freshly opened stream; a missing
			// asset throws, is logged, and leaves 0.
			result = is.available();
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[Func.getAssertFileSize] " + e.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[Func.getAssertFileSize] " + e.toString());					
				}
			}
		}

		return result;
	}

	/**
	 * 读取本机mac地址
	 * 
	 * @return
	 */
	@SuppressLint("DefaultLocale")
	public static String getLocalMacAddress() {
		String mac = "";
		try {
			String fileContent = loadFileAsString("/sys/class/net/eth0/address");
			if (!TextUtils.isEmpty(fileContent)) {
				// 17 characters is the length of a colon-separated six-byte address such as
				// "AA:BB:CC:DD:EE:FF", so the trailing newline of the sysfs file is cut off;
				// shorter content throws StringIndexOutOfBoundsException, which is caught and
				// leaves "".
				mac = fileContent.toUpperCase().substring(0, 17);
			}
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[Func.getLocalMacAddress] " + e.toString());
		}

		return mac;
	}

	/**
	 * 获取assets文件夹下面的so文件的版本号
	 * @return String
	 * 
	 */
	public static String getAssetsSoVersion(final Context context) {
		String result = "";

		InputStream is = null;
		try {
			is = context.getAssets().open("cde.xml");
			// Guard for a null stream; a missing asset normally throws instead and ends in the
			// catch below.
			if (is == null) {
				return result;
			}
			XmlPullParserFactory pullParserFactory = XmlPullParserFactory.newInstance();
			pullParserFactory.setNamespaceAware(true);
			XmlPullParser xmlPullParser = pullParserFactory.newPullParser();
			xmlPullParser.setInput(is, "UTF-8");
			int eventType = xmlPullParser.getEventType();
			// Walks parser events until the first start tag named versionname and returns its text
			// at once; the finally block still closes the stream on that early return.
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_TAG:
					if ("versionname".equals(xmlPullParser.getName())) {
						result = xmlPullParser.nextText();
						return result;
					}
					break;
				default:
					break;
				}
				eventType = xmlPullParser.next();
			}
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[Func.getAssetsSoVersion] " + e.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[Func.getAssetsSoVersion] " + e.toString());
				}
			}
		}

		// Reached only when no versionname tag exists or parsing failed, so the result is "".
		return result;
	}

	/**
	 * 获取service对应的进程名称
	 * 
	 * @return
	 */
	public static String getRealProcessName(final Context context, final Class<?> processService) {
		String processName = null;
		try {
			// Looks up the service declared for the given class in the caller's own package and
			// takes the process it runs in; a failed lookup leaves null.
			processName = context.getPackageManager()
					.getServiceInfo(new ComponentName(context, processService), PackageManager.GET_SERVICES).processName;
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[Func.getRealProcessName] " + e.toString());
		}

		return processName;
	}

	/**
	 * 获取设备Id
	 * 
	 * @return
	 */
	public static String getOrCreateDeviceId(final SharedPreferences sharedPreferences) {
		String deviceId = sharedPreferences.getString("deviceId", "");
		// The first call creates a random UUID and commits it synchronously, so later calls return
		// the same stored ID.
		if (TextUtils.isEmpty(deviceId)) {
			deviceId = UUID.randomUUID().toString();
			sharedPreferences.edit().putString("deviceId", deviceId).commit();
		}

		return deviceId;
	}

	/**
	 * 获取SO版本号
	 * 
	 * @return
	 */
	public static String getOrCreateSoVersion(final SharedPreferences sharedPreferences, final Context context) {
		String soVersion = sharedPreferences.getString("soVersion", "");
		// An empty stored value triggers a reread of the asset; if the asset has no version tag,
		// "" is stored and the lookup is repeated on the next call.
		if (TextUtils.isEmpty(soVersion)) {
			soVersion = getAssetsSoVersion(context);
			sharedPreferences.edit().putString("soVersion", soVersion).commit();
		}

		return soVersion;
	}

	/**
	 * 解析请求查询参数
	 * 
	 * @return
	 */
	public static HashMap<String, String> parseQueryParams(final String path) {
		HashMap<String, String> result = null;
		// Null or empty input returns null rather than an empty map.
		if (!TextUtils.isEmpty(path)) {
			result = new HashMap<String, String>();
			String[] tempItems = path.split("&");
			for (String tempItem : tempItems) {
				String[] tempValues = tempItem.split("=");
				// Only items with exactly one '=' and non-empty text after it are kept; for
				// "a=1&b&c=x=y&d=" only a=1 survives, because "d=" splits to one element. Values
				// are not URL-decoded, a later duplicate key overwrites an earlier one, and a
				// leading "?" stays part of the first key.
				if (tempValues != null && tempValues.length == 2) {
					result.put(tempValues[0], tempValues[1]);
				}
			}
		}

		return result;
	}
		
	/**
	 * copy文件from assert文件夹 to 本地目录
	 * 
	 * @return boolean
	 */
	public static boolean copyFileFromAssetsToLocal(final Context context, String fileName, String toPath) {
		boolean result = false;
		File file = null;
		InputStream is = null;
		OutputStream os = null;
		try {
			is = context.getAssets().open(fileName);
			if (is == null) {
				return result;
			}

			// The fileName parameter is reused to hold the parent directory of toPath; a toPath
			// with no separator makes lastIndexOf return -1, substring throws, and the method
			// returns false.
			fileName = toPath.substring(0, toPath.lastIndexOf(File.separator));
			File tempFile = new File(fileName);
			if (!tempFile.exists()) {
				tempFile.mkdirs();
			}
			file = new File(toPath);
			file.createNewFile();
			// These setters without an ownerOnly argument change the permission for the owner
			// only.
			file.setExecutable(true);
			file.setReadable(true);
			file.setWritable(true);
			os = new FileOutputStream(file);
			int readNumber = -1;
			byte[] buf = new byte[1024];
			// 只有复制过程中出错才删除目标文件
			try {
				while ((readNumber = is.read(buf)) != -1) {
					os.write(buf, 0, readNumber);
				}
			} catch (Exception e) {
				if (file != null && file.exists()) {
					file.delete();
				}
				CdeLog.logError("cdeapi", "[Func.copyFileFromAssetsToLocal] " + e.toString());
				// Returning here still runs the outer finally, so both streams are closed after
				// the partial file is deleted.
				return result;
			}
			// Set only after the whole asset has been written without error.
			result = true;
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[Func.copyFileFromAssetsToLocal] " + e.toString());
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[Func.copyFileFromAssetsToLocal] " + e.toString());
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[Func.copyFileFromAssetsToLocal] " + e.toString());
				}
			}
		}

		return result;
	}

	/**
	 * CDE复制/更新/重命名文件
	 * 
	 * @param fromPath
	 * @param toPath
	 * @return
	 */
	public static boolean copyFileAndRename(final String fromPath, final String toPath) {
		boolean result = true;
		// A failed copy returns false and leaves the source untouched.
		if (!copyFile(fromPath, toPath)) {
			result = false;
		} else {
			File sourceFile = new File(fromPath);
			File destinationFile = new File(fromPath + ".rename");
			if (destinationFile.exists()) {
				destinationFile.delete();
			}

			// After a successful copy the source itself is moved aside to fromPath + ".rename",
			// replacing any earlier one. For ("/d/a.so", "/e/b.so") this leaves /e/b.so and
			// /d/a.so.rename. The rename result is not checked, so true is returned even if it
			// fails.
			sourceFile.renameTo(destinationFile);
		}

		return result;
	}

	/**
	 * 保存文件到local
	 * @param path
	 * @param data
	 * @return
	 */
	public static boolean saveFileToLocal(final String path, final byte[] data) {
		boolean result = false;
		// Null data returns false without touching the disk.
		if( data != null ) {
			InputStream is = null;
			OutputStream os = null;
			File file = null;
			try {
				String temp = path.substring(0,path.lastIndexOf(File.separator));
				File dir = new File(temp);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				file = new File(path);
				file.createNewFile();
				file.setExecutable(true);
				file.setReadable(true);
				file.setWritable(true);
				is = new ByteArrayInputStream(data);
				os = new BufferedOutputStream(new FileOutputStream(file));
				int readNumber = -1;
				byte[] buf = new byte[1024];
				while ((readNumber = is.read(buf)) != -1) {
					os.write(buf, 0, readNumber);
				}
				// Flushing inside the try makes buffered write errors land in the catch, where the
				// partial file is deleted before result becomes true.
				os.flush();
				result = true;
			} catch (Exception e) {
				CdeLog.logError("cdeapi", "[Func.saveFileToLocal] " + e.toString());
				if (file != null && file.exists()) {
					file.delete();
				}
			} finally {
				if (os != null) {
					try {
						os.close();
					} catch (IOException e) {
						CdeLog.logError("cdeapi", "[Func.saveFileToLocal] " + e.toString());
					}
				}
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						CdeLog.logError("cdeapi", "[Func.saveFileToLocal] " + e.toString());
					}
				}

			}
		}
		return result;
	}

	/**
	 * 判断当前是否是用的cibn dns地址
	 * @param paramsMap
	 * @return
	 */
	public static boolean isCibnDns(final HashMap<String, String> paramsMap) {
		boolean result = false;
		if( paramsMap != null ) {
			// The second flag key is read only when the first is missing or empty. For example, a
			// first value of "0" stops the lookup even if the second is "1", and the decision
			// falls through to root_domain.
			String dnsType = paramsMap.get("use_guoguang_dns");
			if( TextUtils.isEmpty(dnsType) ) {
				dnsType = paramsMap.get("use_cibn_dns");
			}
			// The flag must be exactly "1"; any other value defers to the root_domain check. A
			// null map yields false.
			if (!TextUtils.isEmpty(dnsType) && "1".equals(dnsType)) {
				result = true;
			} else {
				if ("cibn".equals(paramsMap.get("root_domain"))) {
					result = true;
				}
			}
		}
		return result;
	}

	/**
	 * 解压缩gz文件
	 * @param bytes
	 * @return
	 */
	public static byte[] decompressGz(byte[] bytes){
		byte[] result = null;
		if( bytes != null ) {
			ByteArrayInputStream bais = null;
			GZIPInputStream gzipis = null;
			ByteArrayOutputStream baos = null;
			BufferedOutputStream bos = null;
			try {
				byte[] buffer = new byte[1024];
				int leng = 0;
				bais = new ByteArrayInputStream(bytes);
				// The GZIPInputStream constructor reads the gzip header, so non-gzip input throws
				// an IOException here and the method returns null.
				gzipis = new GZIPInputStream(bais);
				baos = new ByteArrayOutputStream();
				bos = new BufferedOutputStream(baos);
				while (((leng = gzipis.read(buffer, 0, 1024)) != -1)) {
					bos.write(buffer, 0, leng);
				}
				bos.flush();
				result = baos.toByteArray();
			} catch (EOFException e) {
                CdeLog.logError("cdeapi", "[Func.decompressGz] " + e.toString());
                result = baos != null ? baos.toByteArray() : null;
			} catch (IOException e) {
                CdeLog.logError("cdeapi", "[Func.decompressGz] " + e.toString());
			} finally {
				if( baos != null ) {
					try {
						baos.close();
					} catch (IOException e) {
                        CdeLog.logError("cdeapi", "[Func.decompressGz] " + e.toString());
					}
				}
				
				if( bos != null ) {
					try {
						bos.close();
					} catch (IOException e) {
						CdeLog.logError("cdeapi", "[Func.decompressGz] " + e.toString());
					}
				}
				
				if( gzipis != null ) {
					try {
						gzipis.close();
					} catch (IOException e) {
						CdeLog.logError("cdeapi", "[Func.decompressGz] " + e.toString());
					}
				}
				
				if( bais != null ) {
					try {
						bais.close();
					} catch (IOException e) {
						CdeLog.logError("cdeapi", "[Func.decompressGz] " + e.toString());
					}
				}
			}
		}
		return result;
	}

	/**
	 * 获取指定byte流的md5值
	 * 
	 * @param bytes
	 * @return md5
	 */
	public static String getBytesMd5(byte[] bytes) {
		String md5 = null;
		if( bytes != null ) {
			ByteArrayInputStream is = null;
			try {	
				is = new ByteArrayInputStream(bytes);
				MessageDigest mdResolve = MessageDigest.getInstance("MD5");
				int n;
				byte[] buffer = new byte[8192];
				while ((n = is.read(buffer)) != -1) {
					mdResolve.update(buffer, 0, n);
				}
				// Signum 1 reads the 16-byte digest as an unsigned number; toString(16) drops
				// leading zeros, so the loop pads to 32 lowercase hex digits, e.g. a digest
				// starting 0x0A gives a string starting "0a".
				BigInteger bi = new BigInteger(1, mdResolve.digest());
				md5 = bi.toString(16);
				while (md5.length() < 32) {
					md5 = "0" + md5;
				}
			} catch (Exception e) {
				CdeLog.logError("cdeapi", "[Func.getFileMD5] " + e.toString());
				// A failure yields "", while null input yields null, so callers can tell the two
				// apart.
				md5 = "";
			} finally {
				if(is != null) {					
					try {
						is.close();
					} catch (Exception e) {
						CdeLog.logError("cdeapi", "[Func.getFileMD5] " + e.toString());
					}
				}
			}
		}
		
		return md5;
	}
	
	/**
	 * 数据统计上报
	 * 
	 * @param url
	 */
	public static void dataReport(final String url) {
		CdeLog.logInfo("cdeapi", "[Func.dataReport] start cde the statistical report,url: " + url);
		HttpURLConnection httpUrlConnection = null;
		InputStream is = null;
		try {
			// Null means the URL was empty or the connection could not be created; the report is
			// then dropped without a retry.
			httpUrlConnection = getHttpURLConnection(url);
			if (httpUrlConnection == null) {
				return;
			}
			httpUrlConnection.addRequestProperty("Connection", "close");
			httpUrlConnection.setReadTimeout(10 * 1000);

			// getResponseCode sends the request. The body is never read: the stream is only opened
			// on 200 so that it can be closed below.
			int responseCode = httpUrlConnection.getResponseCode();
			CdeLog.logInfo("cdeapi", "[Func.dataReport] cde the statistical report responseCode value: " + responseCode);

			if (HttpURLConnection.HTTP_OK == responseCode) {
				is = httpUrlConnection.getInputStream();
			}
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[Func.dataReport] " + e.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[Func.dataReport] " + e.toString());
				}
			}

			if (httpUrlConnection != null) {
				// Disconnecting after the request is a match for the "Connection: close" header;
				// every failure is only logged and nothing is returned to the caller.
				httpUrlConnection.disconnect();
			}
		}
	}

	/**
	 * 文件重命名
	 * 
	 * @param fromPath
	 * @param toPath
	 */
	public static void renameFile(final String fromPath, final String toPath) {
		// If either path is empty, nothing happens.
		if (!TextUtils.isEmpty(fromPath) && !TextUtils.isEmpty(toPath)) {
			File sourceFile = new File(fromPath);
			File destinationFile = new File(toPath);
			// Any existing destination is removed before the rename; neither the delete nor the
			// rename result is checked, so failure is silent.
			if (destinationFile.exists()) {
				destinationFile.delete();
			}

			sourceFile.renameTo(destinationFile);
		}
	}

	/**
	 * assets中是否包含so文件
	 * 
	 * @return boolean
	 */
	public static boolean isAssetsIncludeSo(Context context) {
		boolean result = false;
		InputStream is = null;
		try {
			is = context.getAssets().open("libcde.so.nav");
			// A missing asset makes open throw, which is logged and leaves false; reaching here
			// with a stream means the asset exists.
			if (is != null) {
				result = true;
			}
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[Func.isAssetsIncludeSo] " + e.toString());
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[Func.isAssetsIncludeSo] " + e.toString());
				}
			}
		}

		return result;
	}

	/**
	 * 找出当前设备上是否安装有该包
	 * @param context
	 * @param pkg
	 * @return
	 */
	public static boolean isPackageInstalled(final Context context, final String pkg) {
		boolean result = false;
		try {
			// An unknown package makes getPackageInfo throw, which the empty catch turns into
			// false.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(pkg, 0);
			if( packageInfo != null ) {
				result = true;
			}
		} catch (Exception e){
            //表示为不安装, 无需打印log
        }
		return result;
	}
	
	/**
	 * 获取/sdcard/appdata路径
	 * @param context
	 * @return
	 */
	public static String getSdcardAppDir(final  Context context) {
		// Built from File.separator to give /sdcard/appdata; the context argument is not read.
		final String dirPath = File.separator + "sdcard" + File.separator + "appdata";

		return dirPath;
	}

	/**
	 * 获取HTTPUrlConnection实例
	 * @param path
	 * @return
	 */
	public static HttpURLConnection getHttpURLConnection(String path) {
		HttpURLConnection result = null;
		try {
			if (!TextUtils.isEmpty(path)) {
				path = serverUrl(path);
				// An empty system default proxy host means a direct connection.
				if (TextUtils.isEmpty(Proxy.getDefaultHost())) {
					result = (HttpURLConnection) new URL(path).openConnection();
				} else {
					if (path.startsWith("http://127.0.0.1")) {
						// Loopback URLs always bypass the system proxy, even when one is set.
						result = (HttpURLConnection) new URL(path).openConnection(java.net.Proxy.NO_PROXY);
					} else {
						result = (HttpURLConnection) new URL(path).openConnection(new java.net.Proxy(java.net.Proxy.Type.HTTP,
								new InetSocketAddress(Proxy.getDefaultHost(), Proxy.getDefaultPort())));
					}
				}
				// openConnection does not connect; the 5 s connect timeout and GET method take
				// effect when a caller first sends the request, for example through
				// getResponseCode.
				result.setUseCaches(true);
				result.setRequestMethod("GET");
				result.setConnectTimeout(5 * 1000);
			}
		} catch (Exception e) {
			// A malformed URL, or a non-HTTP scheme whose connection fails the cast, is logged and
			// null is returned.
			CdeLog.logError("cdeapi", "[Func.getHttpURLConnection] " + e.toString() + ", url: " + path);
		}

		return result;
	}

	/**
	 * 系统属性 sdk.server（如 http://127.0.0.1:8080）设置时，服务器地址的协议与主机换成它；本机地址不变
	 */
	public static String serverUrl(final String url) {
		String server = System.getProperty("sdk.server");
		// An unset property, a null URL or a loopback URL returns the input unchanged.
		if (TextUtils.isEmpty(server) || url == null || url.startsWith("http://127.0.0.1")) {
			return url;
		}
		return url.replaceFirst("^[A-Za-z]+://[^/?#]+", server);
	}

	/**
	 * 复制文件
	 * @param fromPath
	 * @param toPath
	 * @return
	 */
	public static boolean copyFile(final String fromPath, final String toPath) {
		boolean result = true;
		File targetFile = null;
		InputStream is = null;
		OutputStream os = null;
		try {
			// A toPath with no separator throws here and the method returns false.
			String temp = toPath.substring(0, toPath.lastIndexOf(File.separator));
			File tempFile = new File(temp);
			if (!tempFile.exists()) {
				tempFile.mkdirs();
			}
			targetFile = new File(toPath);
			targetFile.createNewFile();
			targetFile.setExecutable(true);
			targetFile.setReadable(true);
			targetFile.setWritable(true);
			is = new FileInputStream(fromPath);
			// FileOutputStream truncates the file created above, so an existing target is
			// overwritten rather than appended to.
			os = new FileOutputStream(toPath);
			int readNumber = -1;
			byte[] buf = new byte[1024];
			
			CdeLog.logDebug("cdeapi", "[Func.copyFile] start copy file,from: " + fromPath + "<->to: " + toPath);
			long startTime = System.currentTimeMillis();

			while ((readNumber = is.read(buf)) != -1) {
				os.write(buf, 0, readNumber);
			}
			
			CdeLog.logDebug("cdeapi", "[Func.copyFile] end copy file successed,time consuming: " + (System.currentTimeMillis() - startTime));
		} catch (Exception e) {
			result = false;
			CdeLog.logError("cdeapi", "[Func.copyFile] " + e.toString());
			// Any failure, including a missing source, deletes the target, even if it existed
			// before the call.
			if (targetFile != null && targetFile.exists()) {
				targetFile.delete();
			}
		} finally {
			if (os != null) {
				try {
					os.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[Func.copyFile] " + e.toString());
				}
			}

			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[Func.copyFile] " + e.toString());
				}
			}
		}

		return result;
	}

    public static String getWifiMacAddress(final Context context) {
        String wifiMacAddress = "";
        try {
            // A null WifiManager or connection info throws, is caught and leaves ""; otherwise the
            // value from getMacAddress is returned unchanged.
            WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
            wifiMacAddress = wifiManager.getConnectionInfo().getMacAddress();
        } catch (Exception e) {
			CdeLog.logError("cdeapi", "[Func.getWifiMacAddress] " + e.toString());
        }

        return wifiMacAddress;
    }
    
	/**
	 * 通过http get请求获取字符串
	 * 
	 * @param remoteUrl
	 * @return
	 */
	public static String doHttpGet(final String remoteUrl) {
		String remoteData = null;
		HttpURLConnection connection = null;
		InputStream is = null;
		BufferedReader br = null;
		try {
			connection = getHttpURLConnection(remoteUrl);
			// Null means the URL was empty or could not be opened, and the method returns null
			// without a request.
			if (connection == null) {
				return remoteData;
			}

			connection.setReadTimeout(10 * 1000);

			int responseCode = connection.getResponseCode();
			CdeLog.logDebug("cdeapi", "[Func.doHttpGet] responseCode: " + responseCode + ", url: " + remoteUrl);

			// Any status other than 200 returns null, while an empty 200 body returns "".
			if (HttpURLConnection.HTTP_OK == responseCode) {
				StringBuffer sb = new StringBuffer();
				String data = null;
				is = connection.getInputStream();
				// InputStreamReader uses the platform default charset.
				br = new BufferedReader(new InputStreamReader(is));
				while ((data = br.readLine()) != null) {
					// Every line gets "\n" appended, so CRLF becomes LF and the result ends with a
					// newline, e.g. the body "a\r\nb" becomes "a\nb\n".
					sb.append(data + "\n");
				}
				remoteData = sb.toString();
			}
		} catch (Exception e) {
			CdeLog.logError("cdeapi", "[Func.doHttpGet] " + e.toString() + ", url: " + remoteUrl);
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (Exception e) {
					CdeLog.logError("cdeapi", "[Func.doHttpGet] " + e.toString() + ", url: " + remoteUrl);
				}
			}

			try {
				if (is != null) {
					is.close();
				}

				if (connection != null) {
					connection.disconnect();
				}
			} catch (Exception e) {
				CdeLog.logError("cdeapi", "[Func.doHttpGet] " + e.toString() + ", url: " + remoteUrl);
			}
		}

		return remoteData;
	}
	
	/**
	 * 格式化版本号
	 * 
	 * @param strVersion
	 * @return long
	 */
	public static long getVersionNum(final String strVersion) {
		long result = 0;
		// Null or empty input returns 0.
		if (!TextUtils.isEmpty(strVersion)) {
			try {
				String[] vers = strVersion.split("\\.");
				for (int i = 0; i < vers.length; i++) {
					if (i == vers.length - 1) {
						// The last part is added unweighted, so strings with a different number of
						// parts do not line up: "1.2" gives 1002 while "1.2.0" gives 1002000.
						result += Long.valueOf(vers[i]);
					} else {
						// Each part is weighted by 1000 to the power of the parts after it, so
						// "1.2.3" gives 1002003 and parts up to 999 keep their order. Math.pow
						// yields a double and += narrows it back to long. A part that is not a
						// number throws, and the sum built so far is returned.
						result += Long.valueOf(vers[i]) * Math.pow(1000, vers.length - 1 - i);
					}
				}
			} catch (Exception e) {
				CdeLog.logError("cdeapi", "Func.getVersionNum " + e.toString());
			}
		}

		return result;
	}
	
	/**
	 * 读取文件内容
	 * 
	 * @param path
	 * @return
	 */
	public static String loadFileAsString(final String path) {
		StringBuffer fileData = new StringBuffer(1000);
		BufferedReader reader = null;
		try {
			// FileReader decodes with the platform default charset.
			reader = new BufferedReader(new FileReader(path));
			char[] buf = new char[1024];
			int numRead = 0;
			while ((numRead = reader.read(buf)) != -1) {
				fileData.append(String.valueOf(buf, 0, numRead));
			}
		} catch (Exception e) {
			// A missing file yields ""; an error partway through returns whatever was read before
			// it.
			CdeLog.logError("cdeapi", "[Func.loadFileAsString] " + e.toString());
		} finally {
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					CdeLog.logError("cdeapi", "[Func.loadFileAsString] " + e.toString());
				}
			}
		}

		return fileData.toString();
	}
}
