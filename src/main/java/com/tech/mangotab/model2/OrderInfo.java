/*
 * Holds one order as private fields with bean accessors and no logic, and is Serializable, so
 * every field goes into its serialized form. Every String field starts as an empty string, so
 * getters return "" rather than null until a setter stores something else, while the ints and the
 * double amount start at 0. Three getters are aliases: getUpc reads sku, getName reads
 * customerName and getStreet reads address. phone and mobile are separate fields, unlike in
 * Address.
 */
package com.tech.mangotab.model2;

import java.io.Serializable;

public class OrderInfo implements Serializable {
	private int status;
	/**
	 * No check on sign or scale; getAmount returns the stored double unchanged.
	 */
	private double amount;
	private int deliveryType;
	private String deliveryDate = "";
	private String note = "";
	private String sku = "";
	private String remark = "";
	private String orderId = "";
	private int payType;
	private String phone = "";
	private String customerName = "";
	private String address = "";
	private String image = "";
	private String title = "";
	/**
	 * Set and read only through setFcode and getFcode.
	 */
	private String fcode = "";
	/**
	 * Separate from the address text: setAddress never changes these ids, and they stay 0 until
	 * setProvinceId, setCityId and setAreaId run.
	 */
	private int provinceId;
	private int cityId;
	private int areaId;
	private String postcode = "";
	/**
	 * Independent of phone: setMobile("a") leaves getPhone() unchanged, and getMobile returns ""
	 * until set.
	 */
	private String mobile = "";
	private String email = "";
	private String invoiceTitle = "";
	
	
	public double getAmount(){
		return amount;
	}
	
	public void setAmount(double amount){
		this.amount = amount;
	}
	
	public void setStatus(int status){
		this.status = status;
	}
	
	public void setRemark(String remark){
		this.remark = remark;
	}
	
	public String getOrderId() {
		return orderId;
	}
	public void setPayType(int payType) {
		this.payType = payType;
	}
	
	public void setOrderId(String orderId){
		this.orderId = orderId;
	}
	
	public String getTitle() {
		return title;
	}
	public void setDeliveryType(int deliveryType) {
		this.deliveryType = deliveryType;
	}
	public void setTitle(String title){
		this.title = title;
	}
	
	public int getStatus() {
		return status;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	
	public int getPayType() {
		return payType;
	}
	
	public void setPhone(String phone){
		this.phone = phone;
	}
	
	public int getDeliveryType() {
		return deliveryType;
	}

	public void setDeliveryDate(String deliveryDate) {
		this.deliveryDate = deliveryDate;
	}
	
	public String getAddress(){
		return address;
	}
	
	public void setCustomerName(String customerName){
		this.customerName = customerName;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setImage(String image){
		this.image = image;
	}
	
	public String getDeliveryDate() {
		return deliveryDate;
	}
	
	public void setNote(String note){
		this.note = note;
	}
	
	public String getCustomerName() {
		return customerName;
	}
	
	public void setSku(String sku){
		this.sku = sku;
	}
	
	public String getImage() {
		return image;
	}
	
	public String getNote(){
		return note;
	}
	
	public String getSku() {
		return sku;
	}			

	// HubSensorManager 下单用的名字：商品即 sku，收货人即 customerName，街道即 address
	public String getUpc() {
		return sku;
	}

	/**
	 * Returns customerName, the field that setCustomerName writes.
	 */
	public String getName() {
		return customerName;
	}

	public String getStreet() {
		return address;
	}

	public String getFcode() {
		return fcode;
	}

	public int getProvinceId() {
		return provinceId;
	}

	public int getCityId() {
		return cityId;
	}

	public int getAreaId() {
		return areaId;
	}

	public String getPostcode() {
		return postcode;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}

	public String getInvoiceTitle() {
		return invoiceTitle;
	}

	// 下单页填写：F 码、收货地区、邮编、手机、邮箱、发票抬头
	public void setFcode(String fcode) {
		this.fcode = fcode;
	}

	public void setProvinceId(int provinceId) {
		this.provinceId = provinceId;
	}

	public void setCityId(int cityId) {
		this.cityId = cityId;
	}

	public void setAreaId(int areaId) {
		this.areaId = areaId;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setInvoiceTitle(String invoiceTitle) {
		this.invoiceTitle = invoiceTitle;
	}
}
