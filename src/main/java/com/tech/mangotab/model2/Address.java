/*
 * Holds one postal address as mutable fields with no validation, and lets seven of them be read or
 * written under two names. Each alias pair touches the same field, so setAddrCityId(5) followed by
 * getCityCode() returns 5, and setStreet("x") makes getDetailAddress() return "x". tel, tag, id
 * and userAccountId have a single set of accessors each.
 */
package com.tech.mangotab.model2;

public class Address {
	private int id;
	/**
	 * The three region codes are ints that stay 0 until set, and no range is checked.
	 */
	private int provinceCode;
	private int cityCode;
	private int districtCode;
	private String receiverName;
	private String phone;
	private String detailAddress;
	private String zipCode;
	private String tag;
	/**
	 * Separate from phone: setMobile writes phone, and only setTel writes this field.
	 */
	private String tel;
	private int userAccountId;
	
	public int getProvinceCode() {
		return provinceCode;
	}
	
	
	public void setId(int id){
		this.id = id;
	}
	
	public void setReceiverName(String receiverName){
		this.receiverName = receiverName;
	}
	
	public int getCityCode() {
		return cityCode;
	}
	public void setProvinceCode(int provinceCode) {
		this.provinceCode = provinceCode;
	}
	
	public void setPhone(String phone){
		this.phone = phone;
	}
	
	public int getDistrictCode() {
		return districtCode;
	}
	public void setCityCode(int cityCode) {
		this.cityCode = cityCode;
	}

	public void setDetailAddress(String detailAddress){
		this.detailAddress = detailAddress;
	}
	
	public String getReceiverName() {
		return receiverName;
	}
	public void setDistrictCode(int districtCode) {
		this.districtCode = districtCode;
	}

	public void setZipCode(String zipCode){
		this.zipCode = zipCode;
	}
	
	public String getPhone() {
		return phone;
	}
	
	public void setTag(String tag){
		this.tag = tag;
	}
	
	public String getDetailAddress() {
		return detailAddress;
	}
	
	public String getZipCode() {
		return zipCode;
	}
	
	public String getTag(){
		return tag;
	}

	// HubSensorManager 的名字：省市区即 provinceCode/cityCode/districtCode，街道即 detailAddress，
	// 邮编即 zipCode，联系人即 receiverName，手机即 phone；tel 是另一个（固定）电话
	public int getProvinceId() {
		return provinceCode;
	}

	public int getCityId() {
		return cityCode;
	}

	public int getAreaId() {
		return districtCode;
	}

	public String getStreet() {
		return detailAddress;
	}

	public String getPostcode() {
		return zipCode;
	}

	public String getName() {
		return receiverName;
	}

	public String getMobile() {
		return phone;
	}

	public String getTel() {
		return tel;
	}

	// AddressParser 的名字，同上
	public void setUserAccountId(int userAccountId) {
		this.userAccountId = userAccountId;
	}

	/**
	 * Writes the same field as setProvinceCode, so whichever of the two runs last decides what
	 * getProvinceCode and getProvinceId return.
	 */
	public void setAddrProvinceId(int provinceId) {
		this.provinceCode = provinceId;
	}

	public void setAddrCityId(int cityId) {
		this.cityCode = cityId;
	}

	public void setAddrAreaId(int areaId) {
		this.districtCode = areaId;
	}

	public void setStreet(String street) {
		this.detailAddress = street;
	}

	public void setPostcode(String postcode) {
		this.zipCode = postcode;
	}

	public void setName(String name) {
		this.receiverName = name;
	}

	/**
	 * Changes phone, so getPhone and getMobile both return this value afterwards.
	 */
	public void setMobile(String mobile) {
		this.phone = mobile;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}
}
