/*
 * Lists the two payment types, ALIPAY and WXPAY, in that order.
 */
package com.tech.mangotab.entity;

public enum PayType {

    ALIPAY, WXPAY
}
