/*
 * Finishes the product detail activity on any click of the view it is attached to.
 */
package com.tech.mangotab;

import android.view.View;
import android.view.View.OnClickListener;

class ProductDetailCloseListener implements OnClickListener {
    final ProductDetailActivity activity;


    ProductDetailCloseListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
