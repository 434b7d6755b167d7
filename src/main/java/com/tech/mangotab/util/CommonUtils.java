/*
 * Collects helpers used across the app: date formatting and parsing with SimpleDateFormat in the
 * default locale and time zone, dp/px/sp conversion, file and stream handling, device and network
 * queries, a request-signing digest, and UI helpers for toasts, fonts and the soft keyboard. Three
 * static fields carry state between calls: the display metrics cached by getScreenHeight, the
 * typeface used by applyTypeface, and the single Toast reused by showToast. Each is filled on
 * first use from whatever context that first call passes. computeSignSuffix builds its digest
 * through md5Hex, which turns bytes into text with bytesToHex.
 */
package com.tech.mangotab.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.tech.mangotab.R;
import com.tech.mangotab.entity.PayChannel;
import com.tech.mangotab.net.NameValuePair;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class CommonUtils {
	/**
	 * Filled once by initDisplayMetrics from the first context it sees; contexts passed later are
	 * ignored.
	 */
	private static DisplayMetrics displayMetrics;
	/**
	 * Set by applyTypeface on its first call and kept for the life of the process.
	 */
	private static Typeface typeface;

	/**
	 * The one Toast shared by showToast; it is created with the context of the first call that
	 * passes its checks.
	 */
	public static Toast toast = null;

	/**
	 * These formatters build a new SimpleDateFormat on each call, so no formatter is shared
	 * between threads. Two-letter patterns keep leading zeros, so a time in August gives "08" from
	 * formatMonth.
	 */
	public static String formatYear(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
		return simpleDateFormat.format(new Date(time));
	}

	public static String formatMonth(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM");
		return simpleDateFormat.format(new Date(time));
	}

	public static String formatDay(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
		return simpleDateFormat.format(new Date(time));
	}

	public static String formatHour(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH");
		return simpleDateFormat.format(new Date(time));
	}

	public static String formatMinute(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * Example: "a b&c" becomes "a+b%26c", since URLEncoder writes spaces as plus signs.
	 */
	public static String urlEncodeUtf8(String text) {
		return urlEncode(text, "UTF-8");
	}

	public static String urlEncode(String text, String encoding) {
		// Stays empty when the named encoding is not supported, so callers get "" rather than an
		// exception.
		String result = "";
		try {
			result = URLEncoder.encode(text, encoding);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * 将+、_、=替换为中文字符
	 */
	public static String replaceSymbols(String text) {
		// Null or empty input yields "". Each plus, underscore and equals sign is swapped for a
		// Chinese character, so "a+b=c" becomes "a加b等c".
		String result = TextUtils.isEmpty(text) ? "" : text;
		return result.replace("+", "加").replace("_", "下").replace("=", "等");
	}

	/**
	 * Reads "yyyy-MM-dd HH:mm:ss" text in the default time zone. A parse failure returns -1,
	 * unlike parseDateTimeMinute, which returns 0.
	 */
	public static long parseDateTimeSeconds(String dateTimeStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		long millis = -1;
		try {
			millis = sdf.parse(dateTimeStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}

	public static long parseDateTimeMinute(String dateTimeStr) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		// A parse failure returns 0, which looks the same as the epoch itself.
		long millis = 0;
		try {
			millis = sdf.parse(dateTimeStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}

	/**
	 * Builds a "dd/MM/yyyy HH:mm" string and parses it, so monthOfYear is 1-based. For example,
	 * (7, 8, 2013, 21, 30) becomes "07/08/2013 21:30", then milliseconds in the default time zone,
	 * or 0 when parsing fails.
	 */
	public static long dateTimeToMillis(int dayOfMonth, int monthOfYear, int year, int hour, int minute) {
		StringBuilder dateTimeBuilder = new StringBuilder();
		dateTimeBuilder.append(padTwoDigits(dayOfMonth)).append("/");
		dateTimeBuilder.append(padTwoDigits(monthOfYear)).append("/");
		// padTwoDigits leaves four-digit years as they are, so 2013 stays "2013".
		dateTimeBuilder.append(padTwoDigits(year)).append(" ");
		dateTimeBuilder.append(padTwoDigits(hour)).append(":");
		dateTimeBuilder.append(padTwoDigits(minute));
		String dateTimeStr = dateTimeBuilder.toString();
		SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm");
		long millis = 0;
		try {
			millis = sdf.parse(dateTimeStr).getTime();
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return millis;
	}

	/**
	 * 个位数前面补0，如9-->09，12-->12
	 */
	public static String padTwoDigits(int num) {
		StringBuilder stringBuilder = new StringBuilder();
		// Only 0 through 9 get a leading zero, so -3 stays "-3" and 123 stays "123".
		if (num < 10 && num >= 0) {
			stringBuilder.append("0");
		}
		stringBuilder.append(num);
		return stringBuilder.toString();
	}

	/**
	 * Reads the cached metrics, so the value comes from the resources of the first context ever
	 * passed.
	 */
	public static int getScreenHeight(Context context) {
		initDisplayMetrics(context);
		return displayMetrics.heightPixels;
	}

	private static void initDisplayMetrics(Context context) {
		if (displayMetrics == null) {
			displayMetrics = context.getResources().getDisplayMetrics();
		}
	}

	/**
	 * Adding 0.5 before the int cast rounds positive inputs to the nearest pixel. For example, 3dp
	 * at density 1.5 is 4.5, plus 0.5 gives 5.
	 */
	public static int dpToPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Divides by scaledDensity, which includes the user's font scale, then rounds the same way as
	 * dpToPx.
	 */
	public static int pxToSp(Context context, float pxValue) {
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	/**
	 * Rounds twice, first to whole pixels and then to sp, so the result can differ from converting
	 * dp to sp in one step.
	 */
	public static int dpToSp(Context context, float dpValue) {
		float pxValue = dpToPx(context, dpValue);
		return pxToSp(context, pxValue);
	}

	/**
	 * Unrounded form of dpToPx, for callers that need fractional pixels.
	 */
	public static float dpToFloatPx(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		float pxValue = dpValue * scale;
		return pxValue;
	}

	/**
	 * A degree of 0 returns the same bitmap untouched. Any other angle returns a new filtered,
	 * rotated bitmap and recycles the input, so the caller must stop using the bitmap it passed
	 * in.
	 */
	public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
		Bitmap resultBitmap = bitmap;// 默认返回bitmap
		if (degree != 0) {
			Matrix m = new Matrix();
			m.postRotate(degree);
			resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(), m,
					true);
			if (bitmap.isRecycled() == false) {
				bitmap.recycle();
			}
		}
		return resultBitmap;
	}

	/**
	 * Returns false for a null context or view, or when no input method service is available;
	 * otherwise returns what hideSoftInputFromWindow reports.
	 */
	public static boolean hideSoftInput(Context context, View view) {
		if (context == null || view == null) {
			return false;
		}
		InputMethodManager inputMethodManager = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (inputMethodManager != null) {
			return inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		return false;
	}

	/**
	 * 创建文件并返回File对象。创建的文件可能已经存在（会删除再生成），若存在外部也需要进行相关操作。如果存储卡不存在，可能创建失败。
	 */
	public static File createFile(String path, String fileName) {
		if (TextUtils.isEmpty(path) || TextUtils.isEmpty(fileName)) {
			throw new IllegalArgumentException("dir or fileName is null in createFile method");
		}

		// Missing parent directories are created first. The mkdirs result is not checked, so a
		// failure only shows up later as a null return.
		File dirFile = new File(path);

		if (!dirFile.exists()) {
			dirFile.mkdirs();
		}

		// Appends the separator so the path and the name join into a full path.
		if (path.endsWith("/") == false) {
			path = path + "/";
		}

		String executableName = path + fileName;
		File file = new File(executableName);

		try {
			// 先删除，再生成新的
			if (file.exists()) {
				file.delete();
			}

			if (file.createNewFile()) {
				return file;
			}

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Null means the file could not be created, either because createNewFile returned false or
		// because an IOException occurred.
		return null;

	}

	/**
	 * 获取手机独一无二的设备号
	 */
	public static String getUniqueDeviceId(Context context) {
		// The result is the reversed device id, a dash, then the Android ID, with "0" for either
		// part when it is missing. For example, device id "123" and Android ID "abc" give
		// "321-abc".
		String imei = null;
		try {
			TelephonyManager telephonyManager = null;
			if (context != null) {
				telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			}
			if (telephonyManager != null) {
				imei = telephonyManager.getDeviceId();
			}
		} catch (Exception e) {
			// Any exception from the telephony lookup, such as a SecurityException, leaves the
			// device id empty, so it falls back to "0".
			e.printStackTrace();
		}

		if (TextUtils.isEmpty(imei)) {
			imei = "0";
		} else {
			imei = new StringBuffer(imei).reverse().toString();
		}

		// Unlike the telephony lookup, this read is not inside a try block.
		String androidId = null;
		if (context != null) {
			androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		}

		if (TextUtils.isEmpty(androidId)) {
			androidId = "0";
		}

		return imei + "-" + androidId;
	}

	/**
	 * 获取应用程序版本号
	 */
	public static String getAppVersionName(Context context) {
		// context must be non-null. "1.0" is returned only when the package lookup throws
		// NameNotFoundException.
		PackageManager packageManager = context.getPackageManager();
		String versionName = "1.0";
		try {
			versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return versionName;

	}

	/**
	 * 检查指定的context上下文的网络是否可用
	 *
	 * @return 网络是否可用
	 */
	public static boolean isNetworkAvailable(Context context) {
		// False when context is null, when there is no connectivity service, or when there is no
		// active network.
		NetworkInfo networkInfo = CommonUtils.getActiveNetworkInfo(context);
		return networkInfo != null && networkInfo.isAvailable();
	}

	/**
	 * 获取当前激活的网络
	 */
	private static NetworkInfo getActiveNetworkInfo(Context context) {
		if (context == null) {
			return null;
		}

		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return null;
		}

		return cm.getActiveNetworkInfo();
	}

	/**
	 * 获取当前栈顶Activity的类名
	 */
	public static String getTopActivityName(Context context) {
		// Asks for one running task, the front one, and returns the class name of its top
		// activity, or null when the list is empty. context must be non-null.
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningTaskInfo> list = manager.getRunningTasks(1);
		if (list != null && !list.isEmpty()) {
			return list.get(0).topActivity.getClassName();
		}

		return null;
	}

	/**
	 * 日期显示，含星期，格式：yyyy-MM-dd EEEE
	 */
	public static String formatDateWeek(long time) {
		// EEEE gives the full weekday name in the default locale.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd EEEE");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 日期显示 如：2013-08-07 21:30:00
	 */
	public static String formatDateTimeSeconds(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 日期显示 如：2013-08-07 21:30
	 */
	public static String formatDateTimeMinute(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 日期显示 如：2013-08-07
	 */
	public static String formatDate(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 日期显示 如：2013/08/07/  21:30:00
	 */
	public static String formatDateSlash(long time) {
		// The pattern has a slash after the day and two spaces before the hour, so output looks
		// like "2013/08/07/  21:30:00".
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd/  HH:mm:ss");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 日期显示 如：2013年08月07日
	 */
	public static String formatChineseDate(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 日期显示 如：08月07日  13:00
	 */
	public static String formatChineseDateTime(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日  HH:mm");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 日期显示 如：07日  13:00
	 */
	public static String formatChineseDayTime(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd日  HH:mm");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 日期显示 如：08.07
	 */
	public static String formatMonthDay(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM.dd");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 日期显示 如：08-07
	 */
	public static String formatMonthDayDash(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 日期显示 如：07
	 */
	public static String formatDayOfMonth(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 时间显示 如：13:00
	 */
	public static String formatTime(long time) {
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
		return simpleDateFormat.format(new Date(time));
	}

	/**
	 * 获取外部存储上的缓存目录路径，不存在则创建
	 */
	public static String getExternalCacheDir(Context context) {
		// The path is the external storage root, the package name, then "cache", and it always
		// ends in a separator.
		String SD_CARD = Environment.getExternalStorageDirectory() + File.separator;
		String cacheDir = SD_CARD + context.getPackageName() + File.separator + "cache" + File.separator;

		File dirFile = new File(cacheDir);
		if (dirFile != null) {
			if (!dirFile.exists()) {
				dirFile.mkdirs();
			}
		}

		// If the directory still does not exist an error is logged, but the path is returned
		// anyway, so callers cannot count on it existing.
		if (!dirFile.exists()) {
			Log.e("Utility", "Utility.getExternalCacheDir failed.");
		}

		return cacheDir;
	}

	/**
	 * 读取流
	 *
	 * @param input
	 *            需要读取的流
	 * @return 流所代表的内容
	 */
	public static String readStream(InputStream input) {
		return readStreamWithEncoding(input, "UTF-8");
	}

	/**
	 * 读取流并使用指定的编码
	 *
	 * @param input
	 *            需要读取的流
	 * @param encoding
	 *            对输入流使用的编码
	 *
	 * @return 按照指定的编码解释的流
	 */
	public static String readStreamWithEncoding(InputStream input, String encoding) {
		// Null input returns null, while a read error returns whatever text was collected before
		// it.
		if (input == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder();

		try {
			// Reads with an 8192-character buffer. An unsupported encoding name throws here and is
			// caught below, giving "".
			BufferedReader br = new BufferedReader(new InputStreamReader(input, encoding), 8192);
			String line = null;

			while ((line = br.readLine()) != null) {
				// Line terminators are dropped, so "a\nb" comes back as "ab".
				sb.append(line);
			}
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// The stream is closed here in every case, so callers must not reuse it after this
			// call.
			if (input != null) {
				try {
					input.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return sb.toString();
	}

	public static String getStringRes(Context context, int id) {
		// A null context gives "" instead of throwing.
		if (context == null) {
			return "";
		}
		return context.getResources().getString(id);
	}

	/**
	 * Sorts the parameters by name, leaves out any "sign" parameter, and returns the last five
	 * characters of an uppercase MD5 of the result. A null or empty list gives "".
	 */
	public static String computeSignSuffix(List<NameValuePair> parameters) {
		String sign = "";

		if (parameters == null || parameters.size() == 0) {
			return sign;
		}

		// TreeMap orders the keys, so the signature does not depend on list order; a repeated name
		// keeps its last value.
		Map<String, String> sortMap = new TreeMap<String, String>();
		for (NameValuePair nameValuePair : parameters) {
			if (!"sign".equals(nameValuePair.getName())) {
				sortMap.put(nameValuePair.getName(), nameValuePair.getValue());
			}
		}
		StringBuilder sb = new StringBuilder();
		for (String key : sortMap.keySet()) {
			// For example, parameters b=2 and a=1 build "a=1&b=2&", and the trailing ampersand is
			// cut off below.
			sb.append(key).append("=").append(sortMap.get(key)).append("&");
		}
		String signStr = sb.substring(0, sb.length() - 1);

		// getBytes uses the platform default charset, so the hash of non-ASCII values depends on
		// that charset.
		String md5Str = md5Hex(signStr.getBytes(), true);

		// md5Hex returns 32 hex characters, so this keeps the characters at indexes 27 to 31.
		sign = md5Str.substring(md5Str.length() - 5, md5Str.length());

		return sign;
	}

	/**
	 * A null or empty name throws. The returned thread is not started.
	 */
	public static Thread newNamedThread(Runnable runnable, String threadName) {
		if (TextUtils.isEmpty(threadName)) {
			throw new RuntimeException("thread name should not be empty");
		}
		return new Thread(runnable, addThreadPrefix(threadName));
	}

	/** 加入默认前缀 */
	private static String addThreadPrefix(String name) {
		// The prefix is added only once: "sync" becomes "WORKER_sync", while "WORKER_sync" is kept
		// as it is.
		if (name != null && !name.startsWith("WORKER_")) {
			name = "WORKER_" + name;
		}
		return name;
	}

	/**
	 * Writes each byte as two hex digits followed by split, including after the last byte.
	 */
	private static String bytesToHex(byte[] bytes, String split, boolean isUpperCase) {
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			// Masking with 0xFF maps a negative byte into 0 to 255, so -1 becomes "ff" rather than
			// a sign-extended int.
			String hex = Integer.toHexString(0xFF & b);
			if (isUpperCase) {
				hex = hex.toUpperCase();
			}

			// Pads single digits, so 0x0a gives "0a".
			if (hex.length() == 1) {
				sb.append('0');
			}
			sb.append(hex).append(split);
		}
		return sb.toString();
	}

	public static String md5Hex(byte[] data, boolean isUpperCase) {
		try {
			MessageDigest md5 = MessageDigest.getInstance("MD5");
			// reset clears any earlier state, so update followed by digest hashes exactly the
			// given bytes.
			md5.reset();
			md5.update(data);
			return bytesToHex(md5.digest(), "", isUpperCase);
		} catch (NoSuchAlgorithmException e) {
			// A missing MD5 provider is rethrown as an unchecked exception.
			throw new RuntimeException(e);
		}
	}

	public static Typeface getDefaultTypeface(Context context) {
		// The context argument is not used.
		return Typeface.DEFAULT;
	}

	public static void applyTypeface(final Context context, final ViewGroup parentViewGroup) {
		// The font is chosen once and reused on every later call.
		if (typeface == null) {
			typeface = getDefaultTypeface(context);
		}
		// Only descendants are changed, never parentViewGroup itself; nested groups are walked
		// recursively.
		int childCount = parentViewGroup.getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View v = parentViewGroup.getChildAt(i);

			if (v instanceof TextView) {
				((TextView) v).setTypeface(typeface);
			} else if (v instanceof Button) {
				((Button) v).setTypeface(typeface);
			} else if (v instanceof EditText) {
				((EditText) v).setTypeface(typeface);
			} else if (v instanceof ViewGroup) {
				applyTypeface(context, (ViewGroup) v);
			}
		}
	}

	/**
	 * 显示Toast
	 */
	public static void showToast(Context context, String msg) {
		// A null context or an empty message does nothing.
		if (context == null || TextUtils.isEmpty(msg)) {
			return;
		}
		// Reusing one Toast changes the text of a toast already showing instead of queueing a new
		// one.
		if (toast == null) {
			toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			toast.setText(msg);
		}
		toast.show();
	}

	/**
	 * Does nothing when cursor is null.
	 */
	public static void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Does nothing when outputStream is null. An IOException on close is only printed.
	 */
	public static void closeStream(OutputStream outputStream) {
		if (outputStream != null) {
			try {
				outputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 检测当前app是否在前台运行
	 */
	public static boolean isAppForeground(Context context) {
		// Counts as foreground when the top activity's class name starts with this package name.
		// For example, package "com.a" and top activity "com.a.ui.Main" give true. Logs at error
		// level either way.
		String packageName = context.getPackageName();
		String mTopPackageName = getTopActivityName(context);
		if ((mTopPackageName != null) && (packageName != null) && (mTopPackageName.startsWith(packageName))) {
			Log.e("test", "foregournd");
			return true;
		}
		Log.e("test", "backgournd");
		return false;
	}

	/**
	 * 根据服务包类型返回服务包名称
	 */
	public static String getServiceTypeName(String servicePackage) {
		// Matches against the PayChannel constant names M1, M3, YH and YF, which give the trial,
		// quarterly, half-year and full-year service package names. Anything else, including null,
		// gives "".
		String name = "";
		if (PayChannel.M1.name().equals(servicePackage)) {
			name = "芒果贴图寄送服务体验包";
		} else if (PayChannel.M3.name().equals(servicePackage)) {
			name = "芒果贴图寄送服务季度包";
		} else if (PayChannel.YH.name().equals(servicePackage)) {
			name = "芒果贴图寄送服务半年包";
		} else if (PayChannel.YF.name().equals(servicePackage)) {
			name = "芒果贴图寄送服务全年包";
		}
		return name;
	}

	/**
	 * 根据传感器名称返回对应图标
	 */
	public static int getSensorIcon(String sensorName) {

		// sensorName must not be null. Each known Chinese sensor name maps to its drawable,
		// unknown names get the "other" icon, and "更多" shares the icon used for "血压计".
		int res = R.drawable.sensor_icon_fun_press;
		if (sensorName.equals("血压计")) {
			res = R.drawable.sensor_icon_fun_press;
		} else if (sensorName.equals("血糖计")) {
			res = R.drawable.senser_icon_fun_suger;
		} else if (sensorName.equals("药盒")) {
			res = R.drawable.sensor_icon_fun_box;
		} else if (sensorName.equals("冰箱")) {
			res = R.drawable.sensor_icon_fun_frag;
		} else if (sensorName.equals("电视遥控")) {
			res = R.drawable.sensor_icon_fun_remote;
		} else if (sensorName.equals("摇椅")) {
			res = R.drawable.sensor_icon_fun_shake;
		} else if (sensorName.equals("其它")) {
			res = R.drawable.sensor_icon_fun_other;
		} else if (sensorName.equals("更多")) {
			res = R.drawable.sensor_icon_fun_press;
		} else if (sensorName.equals("洗手间")) {
			res = R.drawable.sensor_icon_fun_bianbian;
		} else if (sensorName.equals("浴室")) {
			res = R.drawable.sensor_icon_fun_bathroom;
		} else if (sensorName.equals("厨房")) {
			res = R.drawable.sensor_icon_fun_kitchen;
		} else if (sensorName.equals("钥匙链")) {
			res = R.drawable.sensor_icon_fun_keychain;
		} else {
			res = R.drawable.sensor_icon_fun_other;
		}

		return res;
	}
}
