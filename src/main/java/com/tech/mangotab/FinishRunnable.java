/*
 * Finishes the order success activity whenever it is run.
 */
package com.tech.mangotab;

class FinishRunnable implements Runnable
{
    final OrderSubmitSuccessActivity activity;

    FinishRunnable(OrderSubmitSuccessActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        activity.finish();
    }
}
