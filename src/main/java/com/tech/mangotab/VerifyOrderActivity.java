/*
 * Shows a read-only summary of an OrderInfo passed in the intent as "order" and lets the user
 * submit it. onCreate finds every view in initViews before loadOrderFromIntent and showOrder write
 * into them; the reverse order would leave the text fields null. The pay button is wired to
 * VerifySubmitClick and the back button to VerifyBackClick. showExitDialog's confirm button goes
 * to VerifyConfirmClick. submitOrder and removeOrder both show loading and send the same order to
 * HubSensorManager, through createOrder and createOrderAndRegister with separate callbacks.
 */
package com.tech.mangotab;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.tech.mangotab.region.RegionManager;
import com.tech.mangotab.model2.HubSensorManager;
import com.tech.mangotab.model2.OrderInfo;
import com.tech.mangotab.ui.PayMoneyView;
import com.tech.mangotab.ui.TitleBar;
import com.tech.mangotab.util.CommonUtils;

public class VerifyOrderActivity extends BaseActivity {

    /**
     * Stays null when the intent has no "order" extra; submitOrder and removeOrder send whatever
     * it holds.
     */
    OrderInfo order = null;

    private TextView addressText;
    private TextView postcodeText;
    private TextView receiverText;
    private TextView phoneText;
    private TextView emailText;
    private TextView verifyPhoneText;
    private TextView shopTypeText;
    private View fCodeLayout;
    private TextView fCodeText;
    private TextView totalPriceText;
    private View billLayout;
    private TextView billText;

    private TitleBar titleBar;
    private PayMoneyView payButton;

    /**
     * The address is the province, then ",city" and ",district" when those names are non-empty,
     * then a newline and the street. Names "P", "" and "D" with street "S" give "P,D\nS".
     */
    private void showOrder(OrderInfo order){
        RegionManager regionManager = RegionManager.getInstance(this);
        StringBuilder detailSB = new StringBuilder();
        // The province name is appended without the empty check the city and district get.
        detailSB.append(regionManager.getRegion(order.getProvinceId()).name);
        String cityName = regionManager.getRegion(order.getCityId()).name;
        if (!TextUtils.isEmpty(cityName)) {
            detailSB.append(",").append(cityName);
        }
        String districtName = regionManager.getRegion(order.getAreaId()).name;
        if (!TextUtils.isEmpty(districtName)) {
            detailSB.append(",").append(districtName);
        }
        detailSB.append("\n").append(order.getStreet());
        addressText.setText(detailSB.toString());
        postcodeText.setText(order.getPostcode());
        receiverText.setText(order.getName());
        phoneText.setText(order.getPhone());
        emailText.setText(order.getEmail());
        verifyPhoneText.setText(order.getMobile());
        // Only the UPC "M1F" counts as an F-code purchase, which shows its code row. Any other
        // UPC, including null, is labelled as a direct purchase without an F code and hides that
        // row.
        if("M1F".equals(order.getUpc())) {
            shopTypeText.setText("使用F码购买");
            fCodeLayout.setVisibility(View.VISIBLE);
            fCodeText.setText(order.getFcode());
        } else {
            shopTypeText.setText("无F码，直接购买");
            fCodeLayout.setVisibility(View.GONE);
        }
        // The amount is followed by a label meaning "yuan, shipping included".
        totalPriceText.setText(order.getAmount() + "(元包邮)");
        // A null or empty invoice title hides the invoice row.
        if(TextUtils.isEmpty(order.getInvoiceTitle())) {
            billLayout.setVisibility(View.GONE);
        } else {
            billLayout.setVisibility(View.VISIBLE);
            billText.setText(order.getInvoiceTitle());
        }
    }

    private void loadOrderFromIntent(){
        order = (OrderInfo)getIntent().getSerializableExtra("order");
        // Without an order, the views keep their layout defaults.
        if (order != null){
            showOrder(order);
        }
    }

    private void initViews(){
        titleBar = (TitleBar)findViewById(R.id.titleBar);
        addressText = (TextView)findViewById(R.id.addressText);
        postcodeText = (TextView)findViewById(R.id.postcodeText);
        receiverText = (TextView)findViewById(R.id.receiverText);
        phoneText = (TextView)findViewById(R.id.phoneText);
        emailText = (TextView)findViewById(R.id.emailText);
        verifyPhoneText = (TextView)findViewById(R.id.verifyPhoneText);
        shopTypeText = (TextView)findViewById(R.id.shopTypeText);
        fCodeLayout = findViewById(R.id.fCodeLayout);
        fCodeText = (TextView)findViewById(R.id.fCodeText);
        totalPriceText = (TextView)findViewById(R.id.totalPriceText);
        billLayout = findViewById(R.id.billLayout);
        billText = (TextView)findViewById(R.id.billText);
        payButton = (PayMoneyView)findViewById(R.id.subOrderButton);
        payButton.setWXPayType(1);
        titleBar.setLeftImage(R.drawable.title_back_btn_selector);
        titleBar.setTitle(R.string.verify_order);
        titleBar.setLeftText(R.string.title_back);
        titleBar.setLeftOnClickListener(new VerifyBackClick(this));
        payButton.setOnClickListener(new VerifySubmitClick(this));
    }

    /**
     * A new dialog is built on each call. It is not cancelable, so the back key and outside
     * touches do not close it and the user has to use its buttons.
     */
    final void showExitDialog(){
        final Dialog dialog = new Dialog(VerifyOrderActivity.this,
                R.style.ProgressDialogStyle);
        View dialogView = View.inflate(this, R.layout.exit_dialog_layout, null);
        dialog.setContentView(dialogView);
        dialog.setCancelable(false);
        dialog.show();
        // The window attributes change after show(): the width becomes the full display width and
        // y shifts the dialog up by 50 dp.
        Display display = getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
        attrs.width = display.getWidth();
        attrs.y = -CommonUtils.dpToPx(this, 50);
        dialog.getWindow().setAttributes(attrs);
        TextView contentTextView = (TextView)dialogView.findViewById(R.id.contentText);
        Button okBtn = (Button)dialogView.findViewById(R.id.okButton);
        Button cancelBtn = (Button)dialogView.findViewById(R.id.cancelButton);
        contentTextView.setText(R.string.unlogin_shopping_notify);
        // The buttons read "confirm and continue" and "go back and edit".
        okBtn.setText("确定继续");
        cancelBtn.setText("返回修改");
        contentTextView.setTypeface(defaultTypeface);
        okBtn.setTypeface(defaultTypeface);
        cancelBtn.setTypeface(defaultTypeface);
        // Both button listeners receive the dialog, so either one can close it.
        okBtn.setOnClickListener(new VerifyConfirmClick(this, dialog));
        cancelBtn.setOnClickListener(new DialogDismissClick(this, dialog));
    }

    final void submitOrder(){
        // Loading is shown before the request starts, so it is visible while the callback is
        // pending.
        showLoading();
        HubSensorManager.getInstance(this).createOrder(order, new VerifyOrderCallback(this));
    }

    final void removeOrder(){
        showLoading();
        // Despite its name, this also creates the order, through createOrderAndRegister.
        HubSensorManager.getInstance(this).createOrderAndRegister(order, new VerifyOrderCallback2(this));
    }

    @Override
    public void finish() {
        super.finish();
        // Android applies the exit animation only when overridePendingTransition follows finish
        // directly, which is why it comes after super.finish().
        overridePendingTransition(R.anim.slide_in_from_left,
                R.anim.slide_out_to_right);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("VerifyOrderActivity", "VerifyOrderActivity");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verify_order);
        // initViews must run before loadOrderFromIntent, because showOrder writes into the views
        // it finds.
        initViews();
        loadOrderFromIntent();
        onPreload();
    }
}
