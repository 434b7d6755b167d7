package com.tech.mangotab.model2;

/**
 * sensors has six slots, each null until filled; enabled defaults true and is false when no hub
 * is bound (dashboard tag E004).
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
	// 仪表盘：设备状态和温度各最多两个值，主机 id
	public String deviceStateFirst;
	public String deviceStateSecond;
	public String temperatureFirst;
	public String temperatureSecond;
	public int hubId;
}
