package com.tech.mangotab.region;

/**
 * 行政区域：省、市、区县。The root (id 1) is the country; an unknown id has an empty name.
 */
public class Region {
	public int id;
	public int parentId;
	public String name = "";
}
