/*
 * Adds nothing to its parent; a click dials the activity's service phone the same way.
 */
package com.tech.mangotab;

/**
 * 联系客服（等待收货的订单），同 AfterOrderConnectListener。
 */
class AfterOrderReceivingConnectListener extends AfterOrderConnectListener {

    AfterOrderReceivingConnectListener(ShoppingMongotabAfterOrderActivity activity) {
        super(activity);
    }
}
