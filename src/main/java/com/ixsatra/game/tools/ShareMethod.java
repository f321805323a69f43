/*
 * Static helpers that read facts through an Android Context: the telephony device id, the
 * UMENG_CHANNEL meta-data entry, and the package's version code and name. They also return a fixed
 * game name, the first MAC address found among the network interfaces, and a joiner for k=v
 * parameters. Lookup failures are printed and turned into null, 0 or "" rather than thrown.
 */
package com.ixsatra.game.tools;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;

public class ShareMethod {
	
	private static final String	GAME_NAME		= "CornTower";
	private static final String	UMENG_CHANNEL	= "UMENG_CHANNEL";
	
	public static String getDeviceId(Context context) {
		TelephonyManager telManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		return telManager.getDeviceId();
	}
	
	// 渠道号：manifest中的UMENG_CHANNEL
	public static String getUmengMetaDataValue(Context context) {
		try {
			// Looks up this app's own package name, so a missing package is not expected. If it
			// happens, the channel is null.
			return context.getPackageManager()
					.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData
					.getString(UMENG_CHANNEL);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static String getGameName() {
		return GAME_NAME;
	}
	
	public static int getVersionCode(Context context) {
		PackageInfo info = getPackageInfo(context);
		// A failed lookup gives version code 0 and, below, version name null.
		return info == null ? 0 : info.versionCode;
	}
	
	public static String getVersionName(Context context) {
		PackageInfo info = getPackageInfo(context);
		return info == null ? null : info.versionName;
	}
	
	private static PackageInfo getPackageInfo(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	// 第一个有硬件地址的网卡的MAC，没有时为空串
	public static String getDeviceMacAddress() {
		try {
			// Interfaces are visited in the order the platform lists them. The first one with a
			// hardware address wins.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				// Skips interfaces with no hardware address, such as loopback.
				if (mac == null || mac.length == 0) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					// The colon goes before every byte except the first, so bytes 0, 26 and 255
					// give "00:1a:ff".
					sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02x", b));
				}
				return sb.toString();
			}
		} catch (SocketException e) {
			e.printStackTrace();
		}
		// Returned when no interface has a hardware address or listing the interfaces fails.
		return "";
	}
	
	// 把 k=v 参数用 & 连接
	public static String getConnectStr(List<String> list) {
		// Values are not URL-encoded. ["imei=1", "pid=CornTower"] gives "imei=1&pid=CornTower",
		// and an empty list gives "".
		return String.join("&", list);
	}
}
