/*
 * Handles only message code 1000, whose string payload is parsed with PayResult. When the result
 * status is "9000", the order kind is set to ALIPAY and the pay activity continues with
 * startPayByType; any other status is shown in a toast.
 */
package com.tech.mangotab;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.tech.mangotab.pay.PayResult;

class AlipayHandler extends Handler {

    final ShoppingMongotabPayActivity activity;

    AlipayHandler(ShoppingMongotabPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        // Any other message code is ignored, so only the code AlipayRunnable posts reaches the
        // parsing below.
        if (message.what != 1000) {
            return;
        }

        String raw = (String) message.obj;
        String statusCode = new PayResult(raw).getResultStatus();
        if ("9000".equals(statusCode)) {
            activity.orderKind = "ALIPAY";
            activity.startPayByType();
        } else {
            Toast.makeText(activity, "支付出现异常 ：" + statusCode, Toast.LENGTH_SHORT).show();
        }
    }
}
