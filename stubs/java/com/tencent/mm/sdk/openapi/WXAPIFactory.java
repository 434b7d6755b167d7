package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Stand-in for the WeChat SDK's factory; WeChat Pay is a billing service that cannot be had. The
 * handle it makes answers a pay request as WeChat would, by starting the app's
 * <package>.wxapi.WXPayEntryActivity with the result in the int extra "errCode": 0 paid, -2
 * cancelled by the user, -1 a request without prepay id. It answers unpaid (-2) unless a test's own
 * call to answerPaid(true) makes it pay.
 */
public class WXAPIFactory {
    private static volatile boolean paid = false;

    /** For tests only: later payments succeed. */
    public static void answerPaid(boolean value) {
        paid = value;
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        final Context app = context.getApplicationContext();
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return id != null && !id.isEmpty();
            }

            @Override
            public boolean sendReq(PayReq req) {
                int errCode = req.prepayId == null || req.prepayId.isEmpty() ? -1 : paid ? 0 : -2;
                Intent result = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXPayEntryActivity");
                result.putExtra("errCode", errCode);
                result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(result);
                return true;
            }

            @Override
            public int getWXAppSupportAPI() {
                return 0x22000001; // a WeChat that can pay
            }
        };
    }
}
