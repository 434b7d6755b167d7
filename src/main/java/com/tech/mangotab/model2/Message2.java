package com.tech.mangotab.model2;

/**
 * Message record; the string fields after content start empty, not null.
 */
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
}
