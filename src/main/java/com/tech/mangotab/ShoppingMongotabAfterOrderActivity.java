/*
 * Shows one order's details in one of three layouts chosen by a status string from the intent.
 * onCreate inflates the layout and initViews binds the views, then handleIntent copies id, price,
 * time and pay type from extras into fields and dispatches on the status. Each show*State method
 * sets the title and its back handler, toggles the section layouts, fills texts from those fields
 * and attaches its own button handlers. A status other than the three known ones leaves every view
 * as inflated.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tech.mangotab.region.Region;
import com.tech.mangotab.region.RegionManager;
import com.tech.mangotab.model2.Order;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

public class ShoppingMongotabAfterOrderActivity extends BaseActivity {

	private TextView payTypeText, orderNumberText, totalMoneyText, orderStatusText, orderTimeText, orderTimeInfoText, receiverNameText,
			receiverAddressText, realPayText, totalCountText;
	private Button receivedButton, connectButton, confirmButton;
	private RelativeLayout paytypeLayout, cancelOrderLayout, shoppingInfoLayout, connectLayout, moneyAndCountLayout, countLayout;
	private LinearLayout orderInfoLayout;
	private TitleBar titleBar;
	
	/**
	 * orderId is filled from the intent; servicePhone keeps its fixed initial value.
	 */
	String orderId, servicePhone = "4000000000";
	/**
	 * The initial value is overwritten in handleIntent by the ORDER_STATU_KEY extra, which must be
	 * present because equals is called on it.
	 */
	private String orderStatus = "ORDER_STATU_WATTINGPAY";
	private String orderTime, payType;
	private double orderPrice;
	private long orderCreateTime;
	private Order sensorShoppingResult;
	
	/**
	 * Looks up all three regions by id and joins their names province first, so names P, C and D
	 * give "P-C-D"; every id must resolve to a region since its name field is read directly.
	 */
	private String buildAddress(int provinceId, int cityId, int countyId) {
        Region county = RegionManager.getInstance(this).getRegion(countyId);
        Region city = RegionManager.getInstance(this).getRegion(cityId);
        Region province = RegionManager.getInstance(this).getRegion(provinceId);
        String address = province.name + "-" + city.name + "-" + county.name;
        return address;
    }
	
	private String formatTime(long time) {
		// A missing mOrderCreateTime extra yields 0, which is still passed through and formatted.
		return CommonUtils.formatDateTimeMinute(time);
	}

	private void initViews() {
		ViewGroup parent = (ViewGroup) findViewById(R.id.ll_main);

		titleBar = (TitleBar) findViewById(R.id.titlebar);
		orderInfoLayout = (LinearLayout) findViewById(R.id.rl_order_info);
		shoppingInfoLayout = (RelativeLayout) findViewById(R.id.rl_shopping_info);
		moneyAndCountLayout = (RelativeLayout) findViewById(R.id.rl_money_and_count);
		connectLayout = (RelativeLayout) findViewById(R.id.rl_connect_to_us);
		paytypeLayout = (RelativeLayout) findViewById(R.id.rl_paytype);
		cancelOrderLayout = (RelativeLayout) findViewById(R.id.rl_cancel_order);
		orderNumberText = (TextView) findViewById(R.id.tv_order_number);
		totalMoneyText = (TextView) findViewById(R.id.tv_totlemoney);
		orderStatusText = (TextView) findViewById(R.id.tv_order_statu);
		orderTimeText = (TextView) findViewById(R.id.tv_order_time);
		orderTimeInfoText = (TextView) findViewById(R.id.tv_order_time_info);
		receiverNameText = (TextView) findViewById(R.id.tv_receivername);
		receiverAddressText = (TextView) findViewById(R.id.tv_receiveradress);
		realPayText = (TextView) findViewById(R.id.tv_realpay);
		countLayout = (RelativeLayout) findViewById(R.id.rl_count);

		receivedButton = (Button) findViewById(R.id.btn_surereceived);
		totalCountText = (TextView) findViewById(R.id.tv_totlecount);

		payTypeText = (TextView) findViewById(R.id.tv_paytype);
		connectButton = (Button) findViewById(R.id.btn_connect_to_us);
		
		// Runs last because the state methods it dispatches to write into the views bound above.
		handleIntent();
	}

	private void handleIntent() {
		Intent intent = getIntent();
		orderStatus = intent.getStringExtra("ORDER_STATU_KEY");
		orderId = intent.getStringExtra("mOrderId");
		// A missing price extra defaults to 0, which is then shown as a normal amount.
		orderPrice = intent.getDoubleExtra("mOrderPrice", 0);
		orderCreateTime = intent.getLongExtra("mOrderCreateTime", 0);
		orderTime = formatTime(orderCreateTime);
		payType = intent.getStringExtra("mOrderPayType");
		if (orderStatus.equals("ORDER_STATU_WATTINGPAY")) {
			showWaitingPayState();
		} else if (orderStatus.equals("ORDER_STATU_PREPARING")) {
			showPreparingState();
		} else if (orderStatus.equals("ORDER_STATU_WATTINGRECEIVE")) {
			showWaitingReceiveState();
		}
	}

	private void showWaitingPayState() {
		titleBar.setTitle("等待付款");
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setLeftOnClickListener(new AfterOrderCloseListener(this));
		orderInfoLayout.setVisibility(View.VISIBLE);
		shoppingInfoLayout.setVisibility(View.GONE);
		moneyAndCountLayout.setVisibility(View.VISIBLE);
		connectLayout.setVisibility(View.VISIBLE);
		paytypeLayout.setVisibility(View.INVISIBLE);
		cancelOrderLayout.setVisibility(View.INVISIBLE);

		orderStatusText.setText("等待付款");
		orderTimeText.setText("您提交了订单 ：" + orderTime);
		orderTimeInfoText.setVisibility(View.GONE);
		orderNumberText.setText("订单号：" + orderId);
		// The price is concatenated with Java's double-to-string conversion, so 99 shows as "¥
		// 99.0".
		totalMoneyText.setText("¥ " + orderPrice);
		realPayText.setVisibility(View.INVISIBLE);
		receivedButton.setVisibility(View.INVISIBLE);
		totalCountText.setText("合计：" + orderPrice);

		// The confirm button is found here rather than in initViews, so confirmButton stays null
		// in the other two states.
		confirmButton = (Button) findViewById(R.id.btn_sure);
		confirmButton.setBackgroundResource(R.drawable.shopping_selected_new);

		/**
		 * 客服电话
		 */
		connectButton.setOnClickListener(new AfterOrderConnectListener(this));

		/**
		 * 确定支付
		 */
		confirmButton.setOnClickListener(new AfterOrderPayClickListener(this));
	}

	private void showPreparingState() {
		titleBar.setTitle("正在出库");
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setLeftOnClickListener(new AfterOrderBackListener(this));
		// The Order extra is read only in this state and must be present, since its region ids and
		// receiver fields are used directly.
		sensorShoppingResult = (Order) getIntent().getSerializableExtra("mSensorShoppingResult");

		orderInfoLayout.setVisibility(View.VISIBLE);
		shoppingInfoLayout.setVisibility(View.VISIBLE);
		moneyAndCountLayout.setVisibility(View.VISIBLE);
		connectLayout.setVisibility(View.VISIBLE);
		paytypeLayout.setVisibility(View.VISIBLE);
		cancelOrderLayout.setVisibility(View.INVISIBLE);

		orderNumberText.setText("订单号：" + orderId);
		orderStatusText.setVisibility(View.INVISIBLE);
		orderTimeText.setText("您提交了订单，请等待系统确认");
		orderTimeInfoText.setVisibility(View.VISIBLE);
		orderTimeInfoText.setText(orderTime);
		
		String receiverAddress = buildAddress(sensorShoppingResult.getProvinceId(), sensorShoppingResult.getCityId(), sensorShoppingResult.getCountyId());
		receiverNameText.setText("收货人："+ sensorShoppingResult.getReceiverName() + "   " + sensorShoppingResult.getReceiverPhone());
		// The address detail follows the region string with no separator between them.
		receiverAddressText.setText("收货地址："+ receiverAddress + sensorShoppingResult.getAddressDetail());
		
		realPayText.setVisibility(View.INVISIBLE);
		receivedButton.setVisibility(View.INVISIBLE);
		countLayout.setVisibility(View.INVISIBLE);
		totalMoneyText.setVisibility(View.VISIBLE);
		totalMoneyText.setText("合计：¥" + orderPrice + "(包邮)");
		// payType must be non-null here; only the two listed codes change the label, and any other
		// value keeps the layout's text.
		if (payType.equals("ALIPAY") || payType.equals("WXPAY")) {
			payTypeText.setText("在线支付");
		}
		receivedButton.setVisibility(View.INVISIBLE);

		/**
		 * 客服电话
		 */
		connectButton.setOnClickListener(new AfterOrderPreparingConnectListener(this));
	}

	/**
	 * The only state that shows the received button and the actual-paid line; it hides the order
	 * number, the total and the count rows instead.
	 */
	private void showWaitingReceiveState() {
		titleBar.setTitle("等待收货");
		titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
		titleBar.setLeftOnClickListener(new AfterOrderFinishListener(this));
		orderInfoLayout.setVisibility(View.VISIBLE);
		shoppingInfoLayout.setVisibility(View.GONE);
		moneyAndCountLayout.setVisibility(View.VISIBLE);
		connectLayout.setVisibility(View.VISIBLE);
		paytypeLayout.setVisibility(View.INVISIBLE);
		cancelOrderLayout.setVisibility(View.INVISIBLE);

		orderStatusText.setText("等待收货");
		orderNumberText.setVisibility(View.INVISIBLE);
		orderTimeText.setText("您提交了订单 ：" + orderTime);
		orderTimeInfoText.setVisibility(View.GONE);

		receivedButton.setVisibility(View.VISIBLE);
		realPayText.setVisibility(View.VISIBLE);
		realPayText.setText("实付款：¥" + orderPrice);
		totalMoneyText.setVisibility(View.GONE);
		countLayout.setVisibility(View.GONE);

		/**
		 * 客服电话
		 */
		connectButton.setOnClickListener(new AfterOrderReceivingConnectListener(this));

		/**
		 * 确认收货
		 */
		receivedButton.setOnClickListener(new ConfirmReceiptClickListener(this));
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initViews so its findViewById calls resolve.
        setContentView(R.layout.activity_shopping_tab_after_order);
        initViews();
    }

}
