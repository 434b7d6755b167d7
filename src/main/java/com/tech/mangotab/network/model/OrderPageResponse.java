package com.tech.mangotab.network.model;

import com.tech.mangotab.model.PhotoResponse;

/**
 * buy_log_list_get 的应答：一页购买记录（entity.OrderPage，一种 PageResult）在 photo 里。
 */
public class OrderPageResponse extends PhotoResponse {
}
