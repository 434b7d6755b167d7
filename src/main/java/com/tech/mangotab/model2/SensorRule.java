/*
 * Public fields for a sensor rule plus plan-item fields; strings in the upper block start empty,
 * plan strings start null, and ints start 0.
 */
package com.tech.mangotab.model2;

public class SensorRule {
	public String name = "";
	public String unit = "";
	public int minValue;
	public int maxValue;
	public int level;
	public int intervalMinutes;
	public String code = "";
	public String remark = "";
	// 计划项（plan_item_* 接口）
	public String sensorId;
	public String scene;
	public String user;
	public int required;
	public int cycle;
	public String plan;
	public int remind;
	public int state;
}
