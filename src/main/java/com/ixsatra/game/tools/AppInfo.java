/*
 * Holds one shared set of app details: name, channel id, version code and version name. Callers
 * fill these in through the setters on the instance from getInstance().
 */
package com.ixsatra.game.tools;

public class AppInfo {
	
	/**
	 * Created once when the class loads. The private constructor leaves getInstance() as the only
	 * way to reach it.
	 */
	private static AppInfo	appInfo	= new AppInfo();
	/**
	 * Each field stays null, or 0 for versionCode, until its setter runs.
	 */
	private String			appName;
	private String			channelId;
	private int				versionCode;
	private String			versionName;
	
	private AppInfo() {
	}
	
	public static AppInfo getInstance() {
		return appInfo;
	}
	
	public String getAppName() {
		return appName;
	}
	
	public void setAppName(String appName) {
		this.appName = appName;
	}
	
	public String getChannelId() {
		return channelId;
	}
	
	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}
	
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	
	public String getVersionName() {
		return versionName;
	}
	
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
