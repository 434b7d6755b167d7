/*
 * Applies a price check result to the product page by error code.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;
import com.tech.mangotab.model2.DetailInfo;

class TotalCallback implements ApiCallback {

    final ShoppingMongotabNewActivity activity;

    TotalCallback(ShoppingMongotabNewActivity activity) {
        this.activity = activity;
    }

    public void applyTotal(DetailInfo result) {
        // Code "0" shows the returned price in both price fields, parses it into totalPrice (for
        // example "99.00" becomes 99.0), and sets productCode M1F with fcodeValid true. Code "1"
        // sets M1 with false and leaves the price alone.
        if (result.errorCode.equals("0")) {
            activity.priceText.setText(result.productPrice);
            activity.totalCountText.setText("合计：" + result.productPrice);
            activity.totalPrice = Double.parseDouble(result.productPrice);
            activity.productCode = "M1F";
            activity.fcodeValid = true;
        } else if (result.errorCode.equals("1")) {
            activity.productCode = "M1";
            activity.fcodeValid = false;
        }
    }

    @Override
    public void onSuccess(Object data) {
        applyTotal((DetailInfo) data);
    }

    @Override
    public void onError(String message) {
        // On failure the previous totalPrice is shown again in both fields.
        activity.priceText.setText(new StringBuilder(String.valueOf(activity.totalPrice)).toString());
        activity.totalCountText.setText("合计：" + activity.totalPrice);
    }
}
