/*
 * Order record filled through setters. Its getters expose a subset under the names the purchase
 * and shipping screens read: state becomes getStatus, productAlias becomes getOrderName, amount
 * becomes getOrderPrice, and the buyer fields become receiver ones. Fields such as source,
 * externalOrderId, upc, fCode, hubSn and invoiceTitle have setters but no getter here.
 */
package com.tech.mangotab.model2;

/**
 * 主机订单（owner_order_get）：state 0 待付款，1 已付款待发货，2 已发货。
 */
public class Order extends BindingResult {
	private int id;
	private String orderId;
	private int source;
	private String externalOrderId;
	private long createTime;
	private int state;
	private int userAccountId;
	private String buyerName;
	private String buyerMobile;
	private String buyerPhone;
	private String buyerEmail;
	private int buyerAddrProvId;
	private int buyerAddrCityId;
	private int buyerAddrAreaId;
	private String buyerAddrStreet;
	private String buyerAddrPostcode;
	private String payType;
	private String thirdPayTradeNo;
	private long payCompleteTime;
	private String upc;
	/**
	 * Held as a double, so sums of prices may show binary rounding; format the value before
	 * display.
	 */
	private double amount;
	private String fCode;
	private String hubSn;
	private String invoiceTitle;
	private String expressNumber;
	private String expressCompany;
	private String productAlias;

	public void setId(int id) {
		this.id = id;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public void setExternalOrderId(String externalOrderId) {
		this.externalOrderId = externalOrderId;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setUserAccountId(int userAccountId) {
		this.userAccountId = userAccountId;
	}

	public void setBuyerName(String buyerName) {
		this.buyerName = buyerName;
	}

	public void setBuyerMobile(String buyerMobile) {
		this.buyerMobile = buyerMobile;
	}

	public void setBuyerPhone(String buyerPhone) {
		this.buyerPhone = buyerPhone;
	}

	public void setBuyerEmail(String buyerEmail) {
		this.buyerEmail = buyerEmail;
	}

	public void setBuyerAddrProvId(int buyerAddrProvId) {
		this.buyerAddrProvId = buyerAddrProvId;
	}

	public void setBuyerAddrCityId(int buyerAddrCityId) {
		this.buyerAddrCityId = buyerAddrCityId;
	}

	public void setBuyerAddrAreaId(int buyerAddrAreaId) {
		this.buyerAddrAreaId = buyerAddrAreaId;
	}

	public void setBuyerAddrStreet(String buyerAddrStreet) {
		this.buyerAddrStreet = buyerAddrStreet;
	}

	public void setBuyerAddrPostcode(String buyerAddrPostcode) {
		this.buyerAddrPostcode = buyerAddrPostcode;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public void setThirdPayTradeNo(String thirdPayTradeNo) {
		this.thirdPayTradeNo = thirdPayTradeNo;
	}

	public void setPayCompleteTime(long payCompleteTime) {
		this.payCompleteTime = payCompleteTime;
	}

	public void setUpc(String upc) {
		this.upc = upc;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public void setFCode(String fCode) {
		this.fCode = fCode;
	}

	public void setHubSn(String hubSn) {
		this.hubSn = hubSn;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}

	public void setExpressNumber(String expressNumber) {
		this.expressNumber = expressNumber;
	}

	public void setExpressCompany(String expressCompany) {
		this.expressCompany = expressCompany;
	}

	public void setProductAlias(String productAlias) {
		this.productAlias = productAlias;
	}

	// 购买阶段读取的字段（OrderQueryCallback）：状态、订单号、商品名、金额、下单时间、支付方式、快递
	public int getStatus() {
		// Returns the state field under a different name.
		return state;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getOrderName() {
		// The order name shown is the product alias.
		return productAlias;
	}

	public double getOrderPrice() {
		return amount;
	}

	public long getCreateTime() {
		return createTime;
	}

	public String getPayType() {
		return payType;
	}

	public String getExpressCompany() {
		return expressCompany;
	}

	public String getExpressNumber() {
		return expressNumber;
	}

	// 出库中的订单页读取的收货信息
	public int getProvinceId() {
		return buyerAddrProvId;
	}

	public int getCityId() {
		return buyerAddrCityId;
	}

	public int getCountyId() {
		// "County" here means the area-level region ID, buyerAddrAreaId.
		return buyerAddrAreaId;
	}

	public String getReceiverName() {
		return buyerName;
	}

	public String getReceiverPhone() {
		// Returns the buyer's mobile number, not buyerPhone.
		return buyerMobile;
	}

	public String getAddressDetail() {
		// Street part only; the province, city and area come from the three ID getters.
		return buyerAddrStreet;
	}
}
