/*
 * Click handler that records WeChat Pay as the owner's pay type, marks its button selected and
 * clears the Alipay button.
 */
package com.tech.mangotab.ui;

import android.view.View;

import com.tech.mangotab.entity.PayType;

class WxPaySelectListener implements View.OnClickListener {
    final PayMoneyView owner;

    WxPaySelectListener(PayMoneyView owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.payType=PayType.WXPAY;
		owner.aliPayButton.setSelected(false);
		owner.wxPayButton.setSelected(true);
	}

}
