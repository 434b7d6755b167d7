/*
 * Public fields for a message and, below, reminder entries; code, sender, link and extra start
 * empty, other strings start null, and isRead is a String.
 */
package com.tech.mangotab.model2;

public class Message2 {
	public int type;
	public long createTime;
	public int status;
	public String title;
	public String content;
	public String code = "";
	public String sender = "";
	public String link = "";
	public String extra = "";
	// 提醒条目（notify 接口）
	public int id;
	public int userAccountId;
	public String body;
	public String elder;
	public String elderTel;
	public String remindContent;
	public String deviceSensorId;
	public String isRead;
}
