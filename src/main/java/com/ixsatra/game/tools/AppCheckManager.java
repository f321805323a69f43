/*
 * Keeps one shared on/off flag for the app. init stores app and device identifiers in the AppInfo
 * and DeviceInfo singletons and loads the saved flag through SaveFileUtill. Only when that flag is
 * null or contains "-2" does init start a thread that sends those identifiers to the server's
 * check.jsp and saves the reply. isOpenPoints reads the same field, so before init, or while the
 * request is pending, it sees the "-2" default or the loaded value.
 */
package com.ixsatra.game.tools;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AppCheckManager {
	
	private static final String	NO_DATA				= "-2";
	private static final String	ENABLE				= "1";
	private static final String	DISABLE				= "0";
	
	private Context				context;
	private static AppCheckManager	appCheckManager		= new AppCheckManager();
	private String				state				= NO_DATA;					// 初始状态为无数据
	
	private AppCheckManager() {
	}
	
	public static AppCheckManager getInstance(){
		return appCheckManager;
	}
	
	public void init(Context context){
		this.context= context;
		initSystemParam(context);
		if(isCheckNeeded()){
			startCheckThread();
		}
	}
	
	public void initSystemParam(Context context){
		AppInfo.getInstance().setAppName(ShareMethod.getGameName());
		AppInfo.getInstance().setChannelId(ShareMethod.getUmengMetaDataValue(context));
		AppInfo.getInstance().setVersionCode(ShareMethod.getVersionCode(context));
		AppInfo.getInstance().setVersionName(ShareMethod.getVersionName(context));
		
		DeviceInfo.getInstance().setDeviceId(ShareMethod.getDeviceId(context));
		DeviceInfo.getInstance().setMacAddress(ShareMethod.getDeviceMacAddress());
		System.out.println("deviceId= "+DeviceInfo.getInstance().getDeviceId() +" mac="+DeviceInfo.getInstance().getMacAddress());
	}
	private void startCheckThread(){
		try {
			new Thread(new Runnable() {
				@Override
				public void run() {
					HttpUtils httpUtils=new HttpUtils();
					List<String> listStr=new ArrayList<String>();
					listStr.add("imei="+DeviceInfo.getInstance().getDeviceId());
					listStr.add("mac="+DeviceInfo.getInstance().getMacAddress());
					listStr.add("pid="+AppInfo.getInstance().getAppName());
					listStr.add("cid="+AppInfo.getInstance().getChannelId());
					listStr.add("ver="+AppInfo.getInstance().getVersionName());
					String paramStr=ShareMethod.getConnectStr(listStr);
					state=httpUtils.sendGet("check.jsp?"+paramStr) ;
					// sendGet returns "" after a caught network error, and that is turned into
					// "-2" here before it is saved.
					if(state==null||"".equals(state)){
						state=NO_DATA;
					}
					SaveFileUtill.saveFile(context, state);
				}
			}).start();
		} catch (Exception e) {e.printStackTrace();};
	}
	
	public boolean isOpenPoints(){
		// Any value containing the character 1 counts as enabled, e.g. "1" or "11"; "0" and "-2"
		// do not.
		if(state!=null&&state.contains(ENABLE)){
			return true;
		}else{
			return false;
		}
	}
	
	private boolean isCheckNeeded(){
		// Reading here overwrites state, so a stored "0" or "1" becomes the answer without any
		// request being made.
		state=SaveFileUtill.readFile();
		if(state==null||state.contains(NO_DATA)){
			return true;
		}else{
			return false;
		}
	}
}
