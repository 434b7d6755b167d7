package com.tech.mangotab.model2;

/**
 * Sensor rule; numeric fields default to 0 and strings start empty.
 */
public class SensorRule {
	public String name = "";
	public String unit = "";
	public int minValue;
	public int maxValue;
	public int level;
	public int intervalMinutes;
	public String code = "";
	public String remark = "";
}
