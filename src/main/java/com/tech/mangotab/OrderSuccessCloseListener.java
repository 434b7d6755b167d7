/*
 * Closes the order success screen on click, without setting a result or opening another screen.
 */
package com.tech.mangotab;

import android.view.View;

class OrderSuccessCloseListener implements View.OnClickListener
{
    final OrderSubmitSuccessActivity activity;

    OrderSuccessCloseListener(OrderSubmitSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View v)
    {
        activity.finish();
    }
}
