/*
 * Drives the purchase form: onCreate wires views and listeners, then fetches the product list and
 * delivery days. The F-code check sets fcodeValid, which chooses which product gives the price;
 * the receive page fills receiver through onActivityResult. On submit, buildOrderRequest writes
 * product, F code, amount and invoice title onto that same receiver, and validateOrder reports
 * whether the order can go out, needs address details, or has an unchecked F code.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.tech.mangotab.model2.DetailInfo;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.model2.OrderInfo;
import com.tech.mangotab.model2.Product;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.ui.ToggleView;
import com.tech.mangotab.util.CommonUtils;

/**
 * 购买芒果贴：商品和价格（product_list_get，第一件无 F 码、第二件 F 码价），可选 F 码校验，收货信息
 * （收货页，请求码 103），同意购买协议后下单；已登录直接下单，未登录下单时用收货手机号注册账号。
 * 下单成功后进入支付页。
 */
public class ShoppingMongotabNewActivity extends BaseActivity {

	/**
	 * Index 0 is the plain product and index 1 the F-code product; null until the product list
	 * arrives.
	 */
	Product[] productItems;
	TextView deliveryDaysText, priceText, totalCountText;
	private TextView productNameText, receiverText;
	private EditText fcodeEdit, invoiceEdit;
	private Button submitButton;
	String orderId;
	double totalPrice;
	/** "M1" 直接购买，"M1F" 用 F 码购买 */
	String productCode = "M1";
	boolean fcodeValid;
	/** 收货页交回的收货信息；下单时在它上面填商品、F 码、金额和发票抬头 */
	private OrderInfo receiver = new OrderInfo();

	private static String text(EditText edit) {
		return edit.getText().toString().trim();
	}

	void updatePrice() {
		// A validated F code picks index 1, e.g. fcodeValid true shows productItems[1]'s name and
		// price; otherwise index 0 is used.
		Product product = productItems[fcodeValid ? 1 : 0];
		productNameText.setText(product.getName());
		totalPrice = product.getPrice();
		priceText.setText(String.valueOf(totalPrice));
		totalCountText.setText("合计：" + totalPrice);
	}

	OrderInfo buildOrderRequest() {
		// Fills the shared receiver in place and returns it, so the same object carries both the
		// address and the order fields.
		receiver.setSku(productCode);
		// The typed F code is sent only when validated; otherwise an empty string goes out.
		receiver.setFcode(fcodeValid ? text(fcodeEdit) : "");
		receiver.setAmount(totalPrice);
		receiver.setInvoiceTitle(text(invoiceEdit));
		return receiver;
	}

	/**
	 * 2 可以下单；0 收货信息不全（打开收货页）；1 填了 F 码却没有通过校验。
	 */
	int validateOrder(OrderInfo order) {
		// A provinceId of 0 counts as no region chosen.
		if (TextUtils.isEmpty(order.getName()) || TextUtils.isEmpty(order.getMobile())
				|| order.getProvinceId() == 0 || TextUtils.isEmpty(order.getStreet())) {
			CommonUtils.showToast(this, "请填写完整的收货信息");
			return 0;
		}
		// An empty F code is fine; a typed one must have passed checkFcode.
		if (!fcodeValid && !TextUtils.isEmpty(text(fcodeEdit))) {
			CommonUtils.showToast(this, "F码没有通过验证，请修改或清空");
			return 1;
		}
		return 2;
	}

	void createOrder(OrderInfo order) {
		showLoading();
		// Order creation for an existing account; submitOrder below also registers and passes the
		// order on to its callback.
		HubSensorManager.getInstance(this).createOrder(order, new OrderCreateCallback(this));
	}

	void submitOrder(OrderInfo order) {
		showLoading();
		HubSensorManager.getInstance(this).createOrderAndRegister(order, new OrderCreateCallback2(this, order));
	}

	void setSureEnabled(boolean enabled) {
		submitButton.setEnabled(enabled);
	}

	/**
	 * 有效的 F 码换成 F 码价（TotalCallback）；无效时恢复原价，并提示服务端的说明。
	 */
	private void checkFcode() {
		// Sends the trimmed F code; the anonymous subclass runs TotalCallback's handling first,
		// then reacts to fcodeValid.
		HubSensorManager.getInstance(this).validateOrderFcode(text(fcodeEdit), new TotalCallback(this) {
			@Override
			public void applyTotal(DetailInfo result) {
				super.applyTotal(result);
				if (!fcodeValid) {
					// The product list may not have arrived yet, so the price is reset only when
					// it has.
					if (productItems != null) {
						updatePrice();
					}
					CommonUtils.showToast(ShoppingMongotabNewActivity.this, result.errorMessage);
				}
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 103 is the request code for the receive page; a cancelled return keeps the previous
		// receiver.
		if (requestCode == 103 && resultCode == RESULT_OK) {
			// Replaces receiver wholesale, so order fields set earlier by buildOrderRequest are
			// gone until it runs again.
			receiver = (OrderInfo) data.getSerializableExtra("receiver");
			receiverText.setText(receiver.getName() + "  " + receiver.getMobile() + "\n"
					+ data.getStringExtra("region") + " " + receiver.getStreet());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopping_new);
		TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setTitle("购买芒果贴");
		titleBar.setLeftOnClickListener(new ShoppingCloseClickListener(this));
		productNameText = (TextView) findViewById(R.id.tv_product_name);
		priceText = (TextView) findViewById(R.id.tv_price);
		totalCountText = (TextView) findViewById(R.id.tv_total);
		deliveryDaysText = (TextView) findViewById(R.id.tv_delivery);
		receiverText = (TextView) findViewById(R.id.tv_receiver);
		fcodeEdit = (EditText) findViewById(R.id.et_fcode);
		invoiceEdit = (EditText) findViewById(R.id.et_invoice);
		submitButton = (Button) findViewById(R.id.btn_submit);
		receiverText.setOnClickListener(new ShoppingAddressClickListener(this));
		findViewById(R.id.btn_fcode).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				checkFcode();
			}
		});
		((ToggleView) findViewById(R.id.tg_agree)).setOnToggleStateListener(new ShoppingToggleListener(this));
		// Submit starts disabled; the agreement toggle listener receives this activity and can
		// change it through setSureEnabled.
		setSureEnabled(false);
		submitButton.setOnClickListener(new ShoppingSubmitClickListener(this));

		showLoading();
		HubSensorManager.getInstance(this).fetchProductList(new ShoppingInfoCallback(this));
		HubSensorManager.getInstance(this).fetchDeliveryDay(new ShowStatusCallback(this));
	}
}
