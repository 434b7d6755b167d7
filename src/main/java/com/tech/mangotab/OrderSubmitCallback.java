/*
 * After the server accepts a payment confirmation, reloads the order status without the loading
 * indicator so the unbound view can advance. Failures are ignored.
 */
package com.tech.mangotab;

import com.tech.mangotab.elder.ApiCallback;

class OrderSubmitCallback implements ApiCallback {

    final SensorFragment fragment;

    OrderSubmitCallback(SensorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        onOrderSubmitted((String) result);
    }

    public void onOrderSubmitted(String msg) {
        fragment.refreshOrderStatus(false);
    }

    @Override
    public void onError(String msg) {
    }
}
