/*
 * A panel showing the user's account and an order-stage button. After inflation it looks up its
 * children, shows the AccountManager user id and wires the bind and detail buttons to listeners
 * given this view. setBindingState then relabels the order button and swaps its listener for each
 * PurchaseStage. Order id, name, pay type, price, creation time and the binding result are kept in
 * package-visible fields through setters.
 */
package com.tech.mangotab.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tech.mangotab.R;
import com.tech.mangotab.elder.AccountManager;
import com.tech.mangotab.entity.PayType;
import com.tech.mangotab.model2.BindingResult;

public class BindTabNewView extends LinearLayout{
	private Button bindingButton, orderInfoButton, detailButton;
	private TextView accountText,bindingStateText;

	/**
	 * Starts at buying, which initViews applies right after inflation.
	 */
	private PurchaseStage bindingState = PurchaseStage.buying;

	private AccountManager bindingManager;
	Context context;
	String orderId, orderName, orderPayType;
	BindingResult sensorShoppingResult;
	double orderPrice;
	long orderCreateTime;

	public BindTabNewView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@SuppressLint("NewApi")
	private void initViews() {
		bindingButton = (Button) findViewById(R.id.btn_binding);
		orderInfoButton = (Button) findViewById(R.id.btn_orderinfo);
		detailButton = (Button) findViewById(R.id.btn_detailinfo);
		accountText = (TextView) findViewById(R.id.tv_account);
		bindingStateText = (TextView) findViewById(R.id.tv_bindingstate);

		bindingManager = AccountManager.getInstance(context);
		// Shows the user id as it is at inflation; nothing here refreshes it later.
		accountText.setText("芒果贴账户：" + bindingManager.getUserId());

		bindingButton.setOnClickListener(new BindClickListener(this));
		detailButton.setOnClickListener(new ProductDetailClickListener(this));
		setBindingState(bindingState);

	}

	public void onBuyClick() {
	};

	public void onPayClick() {
	};

	public void onWaitClick() {
	};

	public void onBindClick() {
	};

	public void onDetailClick() {
	};

	public String getOrderId() {
		return orderId;
	}

	public PayType getPaytype() {
		return null;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	/**
	 * 设定与判断阶段
	 */
	public void setBindingState(PurchaseStage bindingState) {

		// Must run after inflation because it uses orderInfoButton. Each known stage sets a label
		// and a new listener: buying 预售/购买, paying 待付款, waiting 正在出库, binding 待收货. Any other value
		// is stored but leaves the button as it was.
		this.bindingState = bindingState;
		if (bindingState == PurchaseStage.buying) {
			orderInfoButton.setText("预售/购买");
			orderInfoButton.setOnClickListener(new ShoppingClickListener(this));
		} else if (bindingState == PurchaseStage.paying) {
			orderInfoButton.setText("待付款");
			orderInfoButton.setOnClickListener(new WaitPayClickListener(this));
		} else if (bindingState == PurchaseStage.waiting) {
			orderInfoButton.setText("正在出库");
			orderInfoButton.setOnClickListener(new PreparingClickListener(this));
		}  else if (bindingState == PurchaseStage.binding) {
			orderInfoButton.setText("待收货");
			orderInfoButton.setOnClickListener(new ReceiveClickListener(this));
		}
	}

	public void setExpressId(String id) {
	}

	public void setOrderCreateTime(long time) {
		orderCreateTime = time;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}

	public void setOrderPayType(String orderPayType) {
		this.orderPayType = orderPayType;
	}

	public void setOrderPrice(double orderPrice) {
		this.orderPrice = orderPrice;
	}

	public void setPayStateCallBack(PayResultCallback callBack) {
	}

	public void setSensorShoppingResult(BindingResult sensorShoppingResult) {
		this.sensorShoppingResult = sensorShoppingResult;
	}
}
