/*
 * Reads device and app identifiers. One method parses the app's version name as a number. The
 * other builds a device id from the Wi-Fi MAC address and the telephony device id, caches it in
 * the "uuid" preferences and reads it back through PrefsUtil.
 */
package com.bratevel.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 设备参数工具类
 */
public final class DeviceUtil {
	
	/**
	 * 获取当前应用的版本号
	 * <p>
	 * @param context 上下文对象
	 * 
	 */
	public static double getAppVersion(Context context) {
		// Stays -1 when the package lookup fails or versionName is not a plain decimal; for
		// example, "1.2.3" fails to parse.
		double appVersion = -1;
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			appVersion = Double.parseDouble(packageInfo.versionName);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return appVersion;
	}
	
	/**
	 * 获取设备ID（mac地址加设备号），首次获取后保存
	 * 
	 * @param context 上下文对象
	 */
	public static String getDeviceId2(Context context) {
		String deviceId = PrefsUtil.getUuid(context);
		if (deviceId != null) {
			return deviceId;
		}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);  
		String tmDevice = tm.getDeviceId();
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi.getConnectionInfo();
		String wifiMac = info.getMacAddress();
		// Without a MAC address nothing is stored, so a later call tries the lookup again.
		if (wifiMac == null) {
			return null;
		}
		wifiMac = wifiMac.replace(":", "");
		if (PrefsUtil.getUuid(context) == null) {
			String string = wifiMac + tmDevice;
			context.getSharedPreferences("uuid", Context.MODE_PRIVATE).edit().putString("_uuid", string).commit();
		}
		return wifiMac + tmDevice;
	}
}
