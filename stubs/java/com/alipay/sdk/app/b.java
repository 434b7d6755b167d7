package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the payment SDK's pay task (com.alipay.sdk.app.b), a billing service that cannot be
 * had. a(orderInfo) blocks like the real one and answers unpaid ("6001", cancelled by the user);
 * only a test's own call to answerPaid makes it answer "9000".
 */
public class b {
    private static volatile boolean paid = false;

    public b(Activity activity) {
    }

    /** For tests only: later payments succeed. */
    public static void answerPaid(boolean value) {
        paid = value;
    }

    public String a(String orderInfo) {
        return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
                : "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
