package com.tech.mangotab.network.model;

import com.tech.mangotab.model.UserResponse;

/**
 * owner_order_get 的应答：设备订单（model2.Order，一种 BindingResult）在 user 里，没有订单时为 null。
 */
public class OrderResponse extends UserResponse {
}
