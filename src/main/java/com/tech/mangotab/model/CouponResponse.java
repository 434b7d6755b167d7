/*
 * Server reply whose payload is one Credentials object in the coupon field.
 */
package com.tech.mangotab.model;

import com.tech.mangotab.entity.Credentials;

public class CouponResponse extends BaseResponse {

    public Credentials coupon;
}
