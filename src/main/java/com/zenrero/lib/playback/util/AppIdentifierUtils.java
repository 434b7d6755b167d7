/*
 * Reads identifying facts about the running app: its package name and the decimal modulus of the
 * RSA key in its first signing certificate. getAppIdentifier asks for both and returns the package
 * name only when both are non-empty, otherwise "". As a result, a failed signature lookup or a
 * non-RSA key also gives "".
 */
package com.zenrero.lib.playback.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

public class AppIdentifierUtils {

    public static String getAppIdentifier(Context context) {
        String modulus = getSignatureModulus(context);
        String packageName = getPackageName(context);
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(modulus)) {
            return "";
        } else {
            return packageName;
        }
    }

    public static String getSignatureModulus(Context context) {
        String modulus = "";
        try {
            PackageManager pm = context.getPackageManager();
            String pkgName = context.getPackageName();
            PackageInfo info = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
            Signature[] signs = info.signatures;
            // Only the first signature is used; an empty array throws, and the catch below turns
            // that into "".
            Signature sign = signs[0];
            CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
            InputStream input = new ByteArrayInputStream(sign.toByteArray());
            X509Certificate cert = (X509Certificate) certFactory.generateCertificate(input);
            // A certificate whose key is not RSA makes this cast throw, which also ends in "".
            RSAPublicKey rsa = (RSAPublicKey) cert.getPublicKey();
            // BigInteger.toString renders the modulus in base 10.
            modulus = rsa.getModulus().toString();
        } catch (Exception e) {
            e.printStackTrace();
            modulus = "";
        }
        return modulus;
    }

    public static String getPackageName(Context context) {
        String packageName = "";
        // A null context gives "" instead of throwing.
        if (context != null) {
            packageName = context.getApplicationInfo().packageName;
        }
        return packageName;
    }

}
