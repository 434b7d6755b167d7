/*
 * Adds nothing to its parent; a click dials the activity's service phone the same way.
 */
package com.tech.mangotab;

/**
 * 联系客服（正在出库的订单），同 AfterOrderConnectListener。
 */
class AfterOrderPreparingConnectListener extends AfterOrderConnectListener {

    AfterOrderPreparingConnectListener(ShoppingMongotabAfterOrderActivity activity) {
        super(activity);
    }
}
