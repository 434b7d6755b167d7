/*
 * Plain data holder with public fields. state is the numeric order status and stateDescription is
 * its text; fields that are never set stay null or 0. The three addr IDs name the province, city
 * and area.
 */
package com.tech.mangotab.entity;

/**
 * 影集寄送订单：收件人、寄件人、快递和状态，由 OrderListParser 填写。
 */
public class Order {
	public int id;
	public String orderId;
	public long createTime;
	public int userAccountId;
	public int albumId;
	public int state;
	public String elderRole;
	public String juniorRole;
	public int addrProvId;
	public int addrCityId;
	public int addrAreaId;
	public String addrStreet;
	public String addrPostcode;
	public String recipientName;
	public String recipientTel;
	public String recipientMobile;
	public String senderName;
	public String expressCompanyId;
	public String expressNumber;
	public String senderMobile;
	public String senderTel;
	public String senderAddress;
	public String userAccountEmail;
	public String stateDescription;
	public String albumCoverGuid;
	public String albumPreviewWebDirUrl;
	public String closeReason;
}
