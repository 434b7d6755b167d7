/*
 * Plain holder with public String fields and no defaults. Any field that is not filled stays null,
 * so readers must check before parsing numeric values such as battery or signal.
 */
package com.tech.mangotab.model2;

/**
 * 主机运行状态（device_running_state_get）：SN、信号、最后同步时间，传感器 A..F 的电量和信号，
 * 喇叭、播报时段、SIM 卡号；paramInfoUpdating 为 "1" 时主机还在应用新参数。所有值都是字符串。
 */
public class ConfigInfo {
	public String paramInfoUpdating;
	public String hubSn;
	public String hubGsm;
	public String hubLastSyncTime;
	public String sensorABat;
	public String sensorASignal;
	public String sensorBBat;
	public String sensorBSignal;
	public String sensorCBat;
	public String sensorCSignal;
	public String sensorDBat;
	public String sensorDSignal;
	public String sensorEBat;
	public String sensorESignal;
	public String sensorFBat;
	public String sensorFSignal;
	public String speakerVolume;
	public String voiceTimeSpan;
	public String simNumber;
}
