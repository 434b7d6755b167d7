/*
 * Static helpers that read device identifiers from Build, TelephonyManager and WifiManager, and
 * hash them with MD5 into 32-character lowercase hex strings. getDeviceKey joins IMEI, IMSI,
 * model, brand and MAC; when no IMSI is available, getImsi substitutes a hash of the other parts.
 * Lookups return "" for a null context or a missing value. Exceptions, such as those from missing
 * permissions, are caught and printed rather than thrown.
 */
package com.player.sdk.report.device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 用于获取用户设备信息的业务类，包括IMEI，IMSI，MAC地址，系统以及机型信息等
 */

public final class DeviceUtils {
    /**
     * Set once by getUniqueId and reused for the rest of the process.
     */
    private static String cachedId;

    /**
     * 获取手机型号
     */
    public static String getModel() {
        String model = Build.MODEL;
        if (model != null && model.length() > 0) {
            return model;
        } else {
            return "";
        }
    }

    public static String getDeviceKey(Context context) {
        StringBuffer sb = new StringBuffer();
        // StringBuffer appends a null IMSI as the text null, and getImsi returns null if its
        // lookup throws.
        String deviceKey = sb.append(DeviceUtils.getImei(context))
                .append(DeviceUtils.getImsi(context))
                .append(DeviceUtils.getModel()).append(DeviceUtils.getBrand())
                .append(DeviceUtils.getMacAddress(context)).toString();
        return md5(deviceKey);
    }

    public static String replaceSpaces(String str) {
        if (str != null && str.length() > 0) {
            return str.replace(" ", "_");
        }
        return "-";
    }

    /**
     * 获取手机品牌
     */
    public static String getBrand() {
        String brand = Build.BRAND;
        if (brand != null && brand.length() > 0) {
            return brand;
        } else {
            return "";
        }
    }

    public static String getUniqueId(Context context) {
        // The ID is built once, from the device key plus the current milliseconds, giving <32
        // hex>_<millis>. A null context before the ID is built returns null.
        if (TextUtils.isEmpty(cachedId) && context != null) {
            cachedId = getDeviceKey(context) + "_"
                    + System.currentTimeMillis();
        }
        return cachedId;
    }


    public static String md5(String str) {
        MessageDigest msgDigest = null;
        try {
            msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.reset();
            msgDigest.update(str.getBytes("UTF-8"));

            // MD5 always yields 16 bytes, and each byte becomes two hex digits, so the result is
            // 32 characters long.
            byte[] byteArray = msgDigest.digest();
            StringBuffer md5StrBuff = new StringBuffer();

            for (int i = 0; i < byteArray.length; i++) {
                // 0xFF & widens the signed byte to the range 0 to 255, and single digits get a
                // leading zero, e.g. byte 10 gives "a", which is written as "0a".
                if (Integer.toHexString(0xFF & byteArray[i]).length() == 1)
                    md5StrBuff.append("0")
                            .append(Integer.toHexString(0xFF & byteArray[i]));
                else
                    md5StrBuff.append(Integer.toHexString(0xFF & byteArray[i]));
            }

            return md5StrBuff.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when MD5 or UTF-8 is unavailable; a null str throws NullPointerException at
        // getBytes instead.
        throw new RuntimeException("no device Id");
    }

    public static String getImei(Context context) {
        String imei = "";
        if (context == null) {
            return imei;
        }
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // If the manager is missing or the call throws, the exception is caught and "" is
            // returned.
            imei = tm.getDeviceId();
            if (imei != null && imei.length() > 0) {
                imei = imei.replace(" ", "");
            } else {
                return "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imei;
    }

    /**
     * 获取用户的IMSI，取不到时使用备用标识
     */
    public static String getImsi(Context context) {
        if (context == null) {
            return "";
        }
        String imsi = null;
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            imsi = tm.getSubscriberId();

            if (imsi != null && imsi.length() > 0) {
                imsi = imsi.replace(" ", "");
                // An all-space IMSI becomes empty once spaces are removed, so it also takes the
                // fallback.
                if (TextUtils.isEmpty(imsi)) {
                    return getFallbackId(context);
                }
            } else {
                return getFallbackId(context);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imsi;
    }

    /**
     * 无线网卡MAC地址
     */
    public static String getMacAddress(Context context) {
        String mac = "";
        if (context == null) {
            return mac;
        }
        try {
            WifiManager wifi = (WifiManager) context
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi.getConnectionInfo();
            mac = info.getMacAddress();
            // A null or empty MAC returns ""; otherwise the value is returned unchanged.
            if (mac != null && mac.length() > 0) {
            } else {
                return "";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return mac;
    }

    /**
     * Uses the same parts as getDeviceKey minus the IMSI, then hashes them. As a result,
     * getDeviceKey can end up hashing a string that contains this hash.
     */
    private static String getFallbackId(Context context) {
        StringBuffer sb = new StringBuffer();
        String fallBackUid = sb.append(getImei(context))
                .append(getModel()).append(getBrand())
                .append(getMacAddress(context)).toString();
        fallBackUid = md5(fallBackUid);
        return fallBackUid;
    }

}
