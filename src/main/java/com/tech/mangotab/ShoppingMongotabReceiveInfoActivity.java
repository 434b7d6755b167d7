/*
 * Collects a delivery address and hands it back as an activity result. onCreate binds the fields
 * and gives the back button and the save button each a close listener of the same class;
 * returnReceiverResult builds a fresh OrderInfo from the trimmed fields and region ids and sets it
 * as the result.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.tech.mangotab.model2.OrderInfo;
import com.tech.mangotab.ui.AddressView;
import com.tech.mangotab.ui.TitleBar;

/**
 * 收货信息：收货人、手机、电话、邮箱、地区（AddressView）、街道、邮编。关闭时把填写的内容交回购买页
 * （extra "receiver" 为 OrderInfo，"region" 为地区文字）；是否填全由购买页检查。
 */
public class ShoppingMongotabReceiveInfoActivity extends BaseActivity {

    private AddressView addressView;
    private EditText nameEdit, mobileEdit, telEdit, emailEdit, streetEdit, postCodeEdit;

    private static String text(EditText edit) {
        return edit.getText().toString().trim();
    }

    /**
     * Only sets the result and does not finish; a later call overwrites an earlier one, so the
     * last values before finishing win.
     */
    void returnReceiverResult() {
        OrderInfo receiver = new OrderInfo();
        receiver.setCustomerName(text(nameEdit));
        receiver.setMobile(text(mobileEdit));
        receiver.setPhone(text(telEdit));
        receiver.setEmail(text(emailEdit));
        // Region ids come straight from AddressView; the purchase page treats a province id of 0
        // as unfilled.
        receiver.setProvinceId(addressView.getProvinceId());
        receiver.setCityId(addressView.getCityId());
        receiver.setAreaId(addressView.getAreaId());
        receiver.setAddress(text(streetEdit));
        receiver.setPostcode(text(postCodeEdit));
        Intent data = new Intent();
        data.putExtra("receiver", receiver);
        // The region's display text travels separately, for the purchase page to show beside the
        // street.
        data.putExtra("region", addressView.getText().toString());
        setResult(RESULT_OK, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_info);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setLeftImage(R.drawable.titlebar_back_arrow_new);
        titleBar.setTitle("收货信息");
        titleBar.setLeftOnClickListener(new ReceiveInfoCloseClick(this));
        findViewById(R.id.saveButton).setOnClickListener(new ReceiveInfoCloseClick(this));
        addressView = (AddressView) findViewById(R.id.addressView);
        nameEdit = (EditText) findViewById(R.id.textContactPerson);
        mobileEdit = (EditText) findViewById(R.id.textMobile);
        telEdit = (EditText) findViewById(R.id.textTel);
        emailEdit = (EditText) findViewById(R.id.textEmail);
        streetEdit = (EditText) findViewById(R.id.textStreet);
        postCodeEdit = (EditText) findViewById(R.id.textPostCode);
    }
}
