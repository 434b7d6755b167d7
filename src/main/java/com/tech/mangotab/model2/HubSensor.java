/*
 * Public fields for one sensor with an int range; strings start null and ints start 0.
 */
package com.tech.mangotab.model2;

public class HubSensor {
	public String name;
	public int maxValue;
	public int minValue;
	public String code;
	public String unit;
	// 仪表盘里每个传感器的场景、计划、使用人、上报和状态
	public String scene;
	public String plan;
	public String user;
	public int report;
	public int state;
}
