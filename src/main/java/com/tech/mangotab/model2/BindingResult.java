/*
 * Holds the details of one binding as private fields with bean-style accessors and no logic, so
 * each getter returns exactly what its setter last stored. String fields start null and numeric
 * fields start 0, unlike OrderInfo, whose strings start empty. Because the class is Serializable
 * and no field is transient, every field, token included, is written when an instance is
 * serialized.
 */
package com.tech.mangotab.model2;

import java.io.Serializable;

public class BindingResult implements Serializable {
	/**
	 * A String, so two ids must be compared with equals, not ==.
	 */
	private String hubId;
	private String hubName;
	private int count;
	private String nickname;
	private String avatar;
	private int status;
	private int sortOrder;
	private String phone;
	private int type;
	/**
	 * bindTime and updateTime are longs with no unit or range enforced here; getBindTime returns 0
	 * until setBindTime is called.
	 */
	private long bindTime;
	private String serial;
	private long updateTime;
	private String remark;
	private String code;
	/**
	 * A double, so fractional values survive but exact equality tests on it are unreliable.
	 */
	private double weight;
	private String email;
	private String zip;
	private String note;
	private String extra;
	private String region;
	private String address;
	private String city;
	private int level;
	/**
	 * Plain counter with no bounds; setRetryCount stores negative values as given.
	 */
	private int retryCount;
	private String province;
	private int index;
	/**
	 * Kept as plain text in memory and in any serialized form.
	 */
	private String token;

	public String getHubId() {
		return hubId;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setBindTime(long bindTime) {
		this.bindTime = bindTime;
	}

	public void setHubId(String hubId) {
		this.hubId = hubId;
	}

	public long getBindTime() {
		return bindTime;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setHubName(String hubName) {
		this.hubName = hubName;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getToken() {
		return token;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public int getRetryCount() {
		return retryCount;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setRegion(String region) {
		this.region = region;
	}

	public int getIndex() {
		return index;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEmail() {
		return email;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public double getWeight() {
		return weight;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getNote() {
		return note;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getExtra() {
		return extra;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getSerial() {
		return serial;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public void setSerial(String serial) {
		this.serial = serial;
	}
}
