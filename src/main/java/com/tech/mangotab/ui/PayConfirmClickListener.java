/*
 * Confirm-button handler that starts the payment flow matching owner.payType. With any other pay
 * type, including null, the click does nothing.
 */
package com.tech.mangotab.ui;

import android.view.View;

import com.tech.mangotab.entity.PayType;

class PayConfirmClickListener implements View.OnClickListener {
    final PayMoneyView owner;

    PayConfirmClickListener(PayMoneyView owner) {
        this.owner = owner;
    }

	@Override
	public void onClick(View v) {
		if (owner.payType==PayType.ALIPAY) {
			owner.payWithAlipay();
		}else if (owner.payType==PayType.WXPAY) {
			owner.pay();
		}
	}

}
