/*
 * Serializable value object for one elder's record as ElderManager sends it; every string field
 * starts as an empty string rather than null, and the region IDs start at 0.
 */
package com.tech.mangotab.elder;

import java.io.Serializable;

/**
 * 老人：称呼（老人是谁、我是谁）、姓名、电话和收件地址。
 */
public class Elder implements Serializable {
	/**
	 * Server-assigned ID; it stays 0 until ElderManager.addElder writes back the ID returned on
	 * create.
	 */
	private int id;
	private String elderRole = "";
	private String juniorRole = "";
	private String name = "";
	private String tel = "";
	private String mobile = "";
	/**
	 * Province, city and area region IDs; ElderManager sends each one as a decimal string, so 310
	 * becomes "310".
	 */
	private int addrProvinceId;
	private int addrCityId;
	private int addrAreaId;
	/**
	 * Street and postcode are free text, sent as addr_street and addr_postcode.
	 */
	private String street = "";
	private String postcode = "";

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getElderRole() {
		return elderRole;
	}

	public void setElderRole(String elderRole) {
		this.elderRole = elderRole;
	}

	public String getJuniorRole() {
		return juniorRole;
	}

	public void setJuniorRole(String juniorRole) {
		this.juniorRole = juniorRole;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getAddrProvinceId() {
		return addrProvinceId;
	}

	public void setAddrProvinceId(int addrProvinceId) {
		this.addrProvinceId = addrProvinceId;
	}

	public int getAddrCityId() {
		return addrCityId;
	}

	public void setAddrCityId(int addrCityId) {
		this.addrCityId = addrCityId;
	}

	public int getAddrAreaId() {
		return addrAreaId;
	}

	public void setAddrAreaId(int addrAreaId) {
		this.addrAreaId = addrAreaId;
	}

	public String getStreet() {
		return street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getPostcode() {
		return postcode;
	}

	public void setPostcode(String postcode) {
		this.postcode = postcode;
	}
}
