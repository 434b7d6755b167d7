/*
 * Click handler that records Alipay as the owner's pay type, marks its button selected and clears
 * the WeChat Pay button.
 */
package com.tech.mangotab.ui;

import android.view.View;

import com.tech.mangotab.entity.PayType;

class AlipaySelectListener implements View.OnClickListener {
    final PayMoneyView owner;

    AlipaySelectListener(PayMoneyView owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		owner.payType=PayType.ALIPAY;
		owner.wxPayButton.setSelected(false);
		owner.aliPayButton.setSelected(true);
	}

}
