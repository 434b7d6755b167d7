/*
 * Reads a string from the app's own manifest meta-data. It returns null when the context or key is
 * null, the package lookup fails, there is no meta-data, or the key is missing or not a string.
 */
package com.tech.mangotab.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class MetaDataReader {

    public static String defaultValue = "";

    /**
     * 获取APP配置文件里的 Meta-Data 项
     */
    public static String getMetaData(Context context, String key) {
        String value = null;
        if (context != null && key != null) {
            try {
                // GET_META_DATA is needed, because without it appInfo.metaData is not filled in.
                ApplicationInfo appInfo = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(),
                                PackageManager.GET_META_DATA);
                Bundle metaData = appInfo != null ? appInfo.metaData : null;
                if (metaData != null)
                    value = metaData.getString(key);
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        return value;
    }
}
