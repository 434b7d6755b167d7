/*
 * Pays one order and records success. onCreate reads order id and type from the intent, then
 * either takes alias and price from extras (type 2) or asks for the owner's orders (other types).
 * Alipay runs on a worker thread and answers through pollHandler; Weixin pay registers a broadcast
 * receiver before requesting prepay data. startPayByType unregisters the receiver, reports success
 * to the service matching the type and switches to the success layout.
 */
package com.tech.mangotab;

import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.tech.mangotab.entity.AlbumRepository;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.wxapi.WXPayEntryActivity;

/**
 * 支付订单：RECEIVER_ORDERTYPE 1 为芒果贴订单（金额等从 owner_order_get 读），2 为影集套餐
 * （PAKAGE_ORDERALIA、PAKAGE_ORDERPRICE）。用支付宝（PayStepClick）或微信支付（PayConfirmClick），
 * 支付成功后告诉服务端（startPayByType）并显示成功页。
 */
public class ShoppingMongotabPayActivity extends BaseActivity {

	/** "ALIPAY" 或 "WXPAY"，支付成功时设置 */
	String orderKind;
	String orderAlias, orderId, orderPrice;
	TextView priceText;
	Handler pollHandler = new AlipayHandler(this);
	private int orderType;
	private WxPayReceiver payReceiver;

	/** 支付宝：订单串交给支付宝（会阻塞，在后台线程），结果经 pollHandler 回来。 */
	void startAlipayPay() {
		// Values are quoted and joined, e.g. id A1, alias Kit, price 9.9 give
		// out_trade_no="A1"&subject="Kit"&total_fee="9.9".
		String payInfo = "out_trade_no=\"" + orderId + "\"&subject=\"" + orderAlias + "\"&total_fee=\"" + orderPrice + "\"";
		new Thread(new AlipayRunnable(this, payInfo)).start();
	}

	/** 微信支付：先登记结果广播的接收者，再要预支付参数交给微信。 */
	void pay() {
		// Dropping any earlier receiver first means repeated taps keep exactly one registered.
		unregisterPayReceiver();
		payReceiver = new WxPayReceiver(this);
		registerReceiver(payReceiver, new IntentFilter(WXPayEntryActivity.ACTION_PAY_RESULT));
		// Type 2 orders use the album repository; every other type uses the hub manager.
		if (orderType == 2) {
			AlbumRepository.getInstance(this).prepayWeixin(orderId, new WxPrepayAltCallback(this));
		} else {
			HubSensorManager.getInstance(this).createWeixinPrepay(orderId, new WxPrepayCallback(this));
		}
	}

	/** 支付成功：按订单类型告诉服务端，显示成功页。 */
	void startPayByType() {
		// Unregistered before reporting so later pay broadcasts do not reach this receiver.
		unregisterPayReceiver();
		if (orderType == 2) {
			AlbumRepository.getInstance(this).notifyBuySuccess(orderId, orderKind, orderPrice, new CinemaPurchaseCallback(this));
		} else {
			HubSensorManager.getInstance(this).confirmPaySuccess(orderId, orderKind, "", new PaySuccessCallback(this));
		}
		// The success layout shows at once, without waiting for the server's reply.
		findViewById(R.id.payLayout).setVisibility(View.GONE);
		findViewById(R.id.successLayout).setVisibility(View.VISIBLE);
	}

	void unregisterPayReceiver() {
		if (payReceiver != null) {
			unregisterReceiver(payReceiver);
			payReceiver = null;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_pay);
		TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("支付订单");
		titleBar.setLeftOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		priceText = (TextView) findViewById(R.id.tv_price);
		orderId = getIntent().getStringExtra("RECEIVER_ORDERID");
		// A missing extra defaults to type 1.
		orderType = getIntent().getIntExtra("RECEIVER_ORDERTYPE", 1);
		((TextView) findViewById(R.id.tv_order_number)).setText("订单号：" + orderId);
		findViewById(R.id.btn_alipay).setOnClickListener(new PayStepClick(this));
		findViewById(R.id.btn_wxpay).setOnClickListener(new PayConfirmClick(this));
		findViewById(R.id.btn_sure).setOnClickListener(new SubmitSuccessClick(this));
		if (orderType == 2) {
			orderAlias = getIntent().getStringExtra("PAKAGE_ORDERALIA");
			orderPrice = getIntent().getStringExtra("PAKAGE_ORDERPRICE");
			priceText.setText("\u00a5 " + orderPrice);
		} else {
			HubSensorManager.getInstance(this).fetchOwnerOrders(new BindingCallback2(this));
		}
	}

	@Override
	protected void onDestroy() {
		// Unregister before super so a receiver still registered on exit is released.
		unregisterPayReceiver();
		super.onDestroy();
	}
}
