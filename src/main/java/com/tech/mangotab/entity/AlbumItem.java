/*
 * Plain mutable form with public fields and no defaults, so unset strings are null and unset
 * region IDs are 0. Recipient and sender fields are kept separate, each with a fixed-line and a
 * mobile number.
 */
package com.tech.mangotab.entity;

/**
 * 寄送影集的订单表单，AlbumRepository.createOrder 按字段发出。
 */
public class AlbumItem {
	public int albumId;
	public String breadth;
	public String breadthKind;
	public String material;
	public String elderRole;
	public int provinceId;
	public int cityId;
	public int areaId;
	public String street;
	public String postcode;
	public String recipientName;
	public String recipientTel;
	public String recipientMobile;
	public String recipientAddr;
	public String juniorRole;
	public String senderName;
	public String senderMobile;
	public String senderTel;
}
