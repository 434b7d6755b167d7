/*
 * Builds a device product name once and caches it: two system properties are tried in turn, then
 * "MP-" plus Build.MODEL, with spaces removed and letters upper-cased.
 */
package com.letv.pp.util;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;

@SuppressLint("DefaultLocale")
public class ProductHelper {

    private static String productName = null;

    public static String getProductName() {
        if (!TextUtils.isEmpty(productName)) {
            return productName;
        }

        try {
            productName = SystemProperties.get("ro.letv.product.name", "");
            if (TextUtils.isEmpty(productName)) {
                productName = SystemProperties.get("persist.product.letv.name", "");
            }
        } catch (Exception localException) {
        } catch (Error localError) {
        }

        // Reached empty when neither property is set or reading them threw; e.g. model "Pixel 7"
        // gives "MP-PIXEL7".
        if (TextUtils.isEmpty(productName)) {
            productName = "MP-" + Build.MODEL;
        }
        productName = productName.replace(" ", "").toUpperCase();

        return productName;
    }
}
