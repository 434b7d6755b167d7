/*
 * Pay button that holds the chosen method (Alipay by default), the popup and option views used to
 * choose it, and the callback for results. Alipay work starts on a background thread. WeChat
 * results arrive by broadcast, so pay() registers a receiver that has to be released later;
 * onDetachedFromWindow does that.
 */
package com.tech.mangotab.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.tech.mangotab.entity.PayType;
import com.tech.mangotab.wxapi.WXPayEntryActivity;

/**
 * 付款按钮：选支付宝或微信支付（AlipaySelectListener/WxPaySelectListener），确认后付款
 * （PayConfirmClickListener）。支付宝的结果经 handler（PayResultHandler），微信的结果经
 * WxPayResultReceiver 交给 payStateCallback：成功 onPaySucceeded，失败 onPayFailed(状态码, 说明)。
 * 确认订单页把它当提交按钮用，换上了自己的点击监听。
 */
public class PayMoneyView extends Button {
	Context context;
	PayType payType = PayType.ALIPAY;
	View aliPayButton, wxPayButton;
	Handler handler = new PayResultHandler(this);
	PopupWindow popupWindow;
	float popupHeight;
	PayResultCallback payStateCallback;
	/** 1 芒果贴订单，2 影集套餐 */
	private int wxPayType;
	private WxPayResultReceiver payReceiver;

	public PayMoneyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public void setWXPayType(int type) {
		wxPayType = type;
	}

	void payWithAlipay() {
		// Starts a new thread for each call, so the work runs off the main thread; handler is the
		// path back.
		new Thread(new MessageSendRunnable(this)).start();
	}

	/** 微信支付：先登记结果广播的接收者（微信支付页 WXPayEntryActivity 发出）。 */
	void pay() {
		// Drops any earlier receiver first, so repeated payments never leave two receivers
		// registered.
		unregisterPayReceiver();
		payReceiver = new WxPayResultReceiver(this);
		context.registerReceiver(payReceiver, new IntentFilter(WXPayEntryActivity.ACTION_PAY_RESULT));
	}

	void unregisterPayReceiver() {
		if (payReceiver != null) {
			context.unregisterReceiver(payReceiver);
			payReceiver = null;
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Released before detaching, so the context keeps no receiver for a view that is gone.
		unregisterPayReceiver();
		super.onDetachedFromWindow();
	}
}
