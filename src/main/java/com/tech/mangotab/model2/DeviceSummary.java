/*
 * Public String fields only; an unset tag stays null, which is not "1".
 */
package com.tech.mangotab.model2;

/**
 * 仪表盘的未读标记：msgTagA..F 对应传感器 A..F，"1" 表示有未读提醒。
 */
public class DeviceSummary {
	public String userAccountId;
	public String msgTagA;
	public String msgTagB;
	public String msgTagC;
	public String msgTagD;
	public String msgTagE;
	public String msgTagF;
}
