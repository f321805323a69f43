/*
 * Holds the device id and MAC address in one shared instance, created when the class loads. Both
 * stay null until a caller sets them; nothing here fetches them.
 */
package com.ixsatra.game.tools;

public class DeviceInfo {
	
	private static DeviceInfo	deviceInfo	= new DeviceInfo();
	private String				deviceId;
	private String				macAddress;
	
	private DeviceInfo() {
	}
	
	public static DeviceInfo getInstance() {
		return deviceInfo;
	}
	
	public String getDeviceId() {
		return deviceId;
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
	
	public String getMacAddress() {
		return macAddress;
	}
	
	public void setMacAddress(String macAddress) {
		this.macAddress = macAddress;
	}
}
