/*
 * Passes the click to the order success screen's goToSendElder and does not close the screen
 * itself.
 */
package com.tech.mangotab;

import android.view.View;

class OrderSubmitRetryListener implements View.OnClickListener
{
    final OrderSubmitSuccessActivity activity;

    OrderSubmitRetryListener(OrderSubmitSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.goToSendElder();
    }
}
