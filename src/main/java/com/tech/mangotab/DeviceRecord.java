package com.tech.mangotab;

/**
 * Plain mutable holder of a name, a value and an integer index, with no behavior.
 */
public class DeviceRecord {

	public String name;
	public String value;
	public int index;

}
