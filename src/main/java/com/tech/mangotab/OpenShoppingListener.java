/*
 * Click handler that starts the shopping activity from the product brief screen. It passes no
 * extras and does not finish the current screen.
 */
package com.tech.mangotab;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

class OpenShoppingListener implements OnClickListener {
    final ProductBriefActivity activity;


    OpenShoppingListener(ProductBriefActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, ShoppingMongotabNewActivity.class);
        activity.startActivity(intent);
    }
}
