package com.tech.mangotab.model2;

/**
 * Sensor bounds and labels; strings default null, bounds default 0.
 */
public class HubSensor {
	public String name;
	public int maxValue;
	public int minValue;
	public String code;
	public String unit;
}
