package com.tech.mangotab.model2;

/**
 * Message record; body starts empty while title defaults to null.
 */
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
}
