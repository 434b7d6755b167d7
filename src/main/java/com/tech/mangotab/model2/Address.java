package com.tech.mangotab.model2;

/**
 * Delivery address. Province, city and district are held as integer codes, so an unset code reads
 * 0 rather than null; the text fields read null until set.
 */
public class Address {
	private int id;
	private int provinceCode;
	private int cityCode;
	private int districtCode;
	private String receiverName;
	private String phone;
	private String detailAddress;
	private String zipCode;
	private String tag;
	
	public int getProvinceCode() {
		return provinceCode;
	}
	
	
	/**
	 * id can be set here but has no getter.
	 */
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
}
