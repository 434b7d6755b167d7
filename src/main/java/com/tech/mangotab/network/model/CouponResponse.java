package com.tech.mangotab.network.model;

import com.tech.mangotab.model.VersionResponse;

/**
 * user_info_get 的应答：服务包（entity.Coupon，一种 Metrics）在 version 里。
 */
public class CouponResponse extends VersionResponse {
}
