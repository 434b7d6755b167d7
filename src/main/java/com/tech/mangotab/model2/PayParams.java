/*
 * Public String fields, all null until they are filled.
 */
package com.tech.mangotab.model2;

/**
 * 微信支付的预支付参数，由服务端签好。
 */
public class PayParams {
	public String appId;
	public String nonceStr;
	public String packageValue;
	public String partnerId;
	public String prepayId;
	public String sign;
	public String timestamp;
}
