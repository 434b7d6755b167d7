/*
 * Saves and restores two device snapshots, BannerInfo and AccountInfo, in the app's default
 * SharedPreferences under flat keys. Each save writes a boolean marker, "deviceInfo" or
 * "deviceDetailInfo", and the matching load returns null until that marker is true. Once it is,
 * the load fills a new object and uses defaults for any missing key. All writes use commit, which
 * writes synchronously. clearPreferences wipes every key in the file, markers included, so later
 * loads return null.
 */
package com.tech.mangotab.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.tech.mangotab.model2.AccountInfo;
import com.tech.mangotab.model2.BannerInfo;
import com.tech.mangotab.model2.DeviceSummary;
import com.tech.mangotab.model2.HubSensor;

/**
 * 参数存取类
 *
 */
public class PreferenceHelper {

    /**
     * 清空参数
     */
    public static void clearPreferences(Context context) {
        // Removes every key in the default preferences file, not only the keys written by this
        // class.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * 保存设备信息到本地
     */
    public static void saveDeviceInfo(Context context, BannerInfo info) {
        // A null context or info saves nothing.
        if (context == null || info == null) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("deviceInfo", true);
        editor.putString("deviceState", info.deviceStateFirst);
        editor.putString("deviceStateTime", info.deviceStateSecond);
        editor.putString("temperature", info.temperatureFirst);
        editor.putString("temperatureTime", info.temperatureSecond);

        // Sensor fields go under indexed keys such as scene0, plan0 and report0, and each array
        // element must be non-null.
        HubSensor[] sensors = info.sensors;
        if (sensors != null) {
            // Saving fewer sensors than before leaves the higher-indexed keys from earlier saves
            // in place.
            for (int i = 0; i < sensors.length; i++) {
                editor.putString("scene" + i, sensors[i].scene);
                editor.putString("plan" + i, sensors[i].plan);
                editor.putString("user" + i, sensors[i].user);
                editor.putInt("report" + i, sensors[i].report);
                editor.putInt("state" + i, sensors[i].state);
            }
        }
        // info.summary must be non-null here.
        editor.putString("userAccountID", (info.summary).userAccountId);
        editor.putString("mAMsgTag", (info.summary).msgTagA);
        editor.putString("mBMsgTag", (info.summary).msgTagB);
        editor.putString("mCMsgTag", (info.summary).msgTagC);
        editor.putString("mDMsgTag", (info.summary).msgTagD);
        editor.putString("mEMsgTag", (info.summary).msgTagE);
        editor.putString("mFMsgTag", (info.summary).msgTagF);
        editor.commit();
    }

    /**
     * 读取设备信息
     */
    public static BannerInfo loadDeviceInfo(Context context) {
        if (context == null) {
            return null;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        // The marker shows that a save has happened; without it, null is returned.
        boolean boo = sp.getBoolean("deviceInfo", false);

        if (boo) {
            BannerInfo info = new BannerInfo();
            info.deviceStateFirst = sp.getString("deviceState", "");
            info.deviceStateSecond = sp.getString("deviceStateTime", "");
            info.temperatureFirst = sp.getString("temperature", "");
            info.temperatureSecond = sp.getString("temperatureTime", "");

            // The number of sensors read comes from the array a new BannerInfo supplies, not from
            // what was saved. Missing indexed keys read as "" or -1.
            HubSensor[] sensors = info.sensors;
            for (int i = 0; i < sensors.length; i++) {
                HubSensor sensor = new HubSensor();
                sensor.scene = sp.getString("scene" + i, "");
                sensor.plan = sp.getString("plan" + i, "");
                sensor.user = sp.getString("user" + i, "");
                sensor.report = sp.getInt("report" + i, -1);
                sensor.state = sp.getInt("state" + i, -1);
                sensors[i] = sensor;
            }

            // Summary fields default to "0" when absent.
            info.summary = new DeviceSummary();
            (info.summary).userAccountId = sp.getString("userAccountID", "0");
            (info.summary).msgTagA = sp.getString("mAMsgTag", "0");
            (info.summary).msgTagB = sp.getString("mBMsgTag", "0");
            (info.summary).msgTagC = sp.getString("mCMsgTag", "0");
            (info.summary).msgTagD = sp.getString("mDMsgTag", "0");
            (info.summary).msgTagE = sp.getString("mEMsgTag", "0");
            (info.summary).msgTagF = sp.getString("mFMsgTag", "0");
            return info;
        } else {
            return null;
        }
    }

    /**
     * 保存设备详细信息
     */
    public static void saveDeviceDetailInfo(Context context, AccountInfo info) {
        // A null context or info saves nothing.
        if (context == null || info == null) {
            return;
        }
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("deviceDetailInfo", true);
        editor.putString("sn", info.hubSn);
        editor.putString("hubState", info.hubGsm);
        editor.putString("lastSyncTime", info.hubLastSyncTime);
        editor.putString("sensorAbattery", info.sensorABat);
        editor.putString("sensorAsignal", info.sensorASignal);
        editor.putString("sensorBbattery", info.sensorBBat);
        editor.putString("sensorBsignal", info.sensorBSignal);
        editor.putString("sensorCbattery", info.sensorCBat);
        editor.putString("sensorCsignal", info.sensorCSignal);
        editor.putString("sensorDbattery", info.sensorDBat);
        editor.putString("sensorDsignal", info.sensorDSignal);
        editor.putString("sensorEbattery", info.sensorEBat);
        editor.putString("sensorEsignal", info.sensorESignal);
        editor.putString("sensorFbattery", info.sensorFBat);
        editor.putString("sensorFsignal", info.sensorFSignal);
        editor.putString("phoneNum", info.simNumber);
        editor.putString("SpeakerVolume", info.speakerVolume);
        editor.putString("VoiceTimeSpan", info.voiceTimeSpan);
        editor.commit();
    }

    /**
     * Returns null when the context is null or no detail info has been saved; otherwise missing
     * string keys read as "".
     */
    public static AccountInfo loadDeviceDetailInfo(Context context) {
        if (context == null) {
            return null;
        }
        AccountInfo info = null;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        boolean boo = sp.getBoolean("deviceDetailInfo", false);

        if (boo) {
            info = new AccountInfo();

            info.hubSn = sp.getString("sn", "");
            info.hubGsm = sp.getString("hubState", "");
            info.hubLastSyncTime = sp.getString("lastSyncTime", "");
            info.sensorABat = sp.getString("sensorAbattery", "");
            info.sensorASignal = sp.getString("sensorAsignal", "");
            info.sensorBBat = sp.getString("sensorBbattery", "");
            info.sensorBSignal = sp.getString("sensorBsignal", "");
            info.sensorCBat = sp.getString("sensorCbattery", "");
            info.sensorCSignal = sp.getString("sensorCsignal", "");
            info.sensorDBat = sp.getString("sensorDbattery", "");
            info.sensorDSignal = sp.getString("sensorDsignal", "");
            info.sensorEBat = sp.getString("sensorEbattery", "");
            info.sensorESignal = sp.getString("sensorEsignal", "");
            info.sensorFBat = sp.getString("sensorFbattery", "");
            info.sensorFSignal = sp.getString("sensorFsignal", "");

            // The default is whatever a new AccountInfo holds, not "".
            info.simNumber = sp.getString("phoneNum", info.simNumber);
            info.speakerVolume = sp.getString("SpeakerVolume", "");
            info.voiceTimeSpan = sp.getString("VoiceTimeSpan", "");

        }
        return info;
    }
}
