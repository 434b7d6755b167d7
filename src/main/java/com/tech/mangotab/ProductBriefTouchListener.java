/*
 * Hides the media controller on touch if it is showing.
 */
package com.tech.mangotab;

import android.view.MotionEvent;
import android.view.View;

class ProductBriefTouchListener implements View.OnTouchListener
{
    final ProductBriefActivity activity;

    ProductBriefTouchListener(ProductBriefActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event)
    {
        if (activity.mediaController.isShowing())
            activity.mediaController.hide();
        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
