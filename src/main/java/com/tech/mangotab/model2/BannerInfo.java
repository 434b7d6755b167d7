package com.tech.mangotab.model2;

/**
 * sensors has six slots, each null until filled; enabled defaults true.
 */
public class BannerInfo {
	public int id;
	public String title;
	public String description;
	public String imageUrl;
	public String linkUrl;
	public boolean enabled = true;
	public DeviceSummary summary;
	public HubSensor[] sensors = new HubSensor[6];
}
