package com.tech.mangotab.ui;

import android.os.Handler;
import android.os.Message;

import com.tech.mangotab.pay.PayResult;

/**
 * Turns a payment result message into success or failure calls.
 */
class PayResultHandler extends Handler
{
  final PayMoneyView payView;

  PayResultHandler(PayMoneyView paramPayMoneyView)
  {
    this.payView = paramPayMoneyView;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    // Only messages with what 1000 are handled, and their obj must be the raw result String.
    if (paramMessage.what == 1000)
    {
      String str = (String)paramMessage.obj;
      PayResult localPayResult = new PayResult(str);
      String str2 = localPayResult.getResultStatus();
      if (this.payView.payStateCallback != null)
      {
        // Only status 9000 counts as success. Any other status is passed to onSelected with its
        // message. Nothing happens without a callback.
        if ("9000".equals(str2))
          this.payView.payStateCallback.onPaySucceeded();
        else
          this.payView.payStateCallback.onPayFailed(str2, localPayResult.getResultMessage());
      }
    }
  }
}
