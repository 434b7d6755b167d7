/*
 * Public fields for a message and timed reminders; body starts empty while other strings start
 * null, and playedDateTime is a String while playDateTime is a long, so they can't be compared
 * directly.
 */
package com.tech.mangotab.model2;

public class MessageInfo {
	public long createTime;
	public long updateTime;
	public int type;
	public int subType;
	public int status;
	public String title;
	public String body = "";
	public int priority;
	public int flag;
	public int grade;
	public int sequence;
	// 定时提醒（remind_* 接口）
	public int id;
	public int repeatCycle;
	public long playDateTime;
	public int userAccountId;
	public String playedDateTime;
	public int playWeeks;
	public int playTimes;
	public int playInterval;
	public String playContent;
	public int notifyToUser;
}
