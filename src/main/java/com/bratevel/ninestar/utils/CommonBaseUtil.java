/*
 * Gathers device and app facts: a device id, the model, the SDK level, the package name and the
 * app version. The id is built from the Wi-Fi MAC address plus the telephony device id. It is
 * cached through PreferencesUtil, so later calls return the stored value.
 */
package com.bratevel.ninestar.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

public class CommonBaseUtil {

	public static String getUdid(Context context) {
		return getLocalMacInfo(context);

	}

	public static String getPlatform(Context context) {
		return getOSModel();
	}

	public static String getOs(Context context) {
		// Prefixing "" turns the int SDK level, for example 30, into "30".
		return "" + getAndroidSDKVersion();
	}

	public static String getOsType(Context context) {
		return "Android";
	}

	public static String getAppId(Context context) {
		return "android";
	}

	/**
	 * 当前版本号
	 * 
	 * @param context
	 * @return
	 */
	public static String getVersion(Context context) {
		// A versionName of "1.2" gives "1.2". When parsing fails, getVersionName returns -1, which
		// gives "-1.0".
		return "" + getVersionName(context);
	}

	/**
	 * 当前apk的包名
	 * 
	 * @param context
	 * @return
	 */
	public static String getBundleId(Context context) {
		return context.getPackageName();
	}

	/**
	 * 获取设备mac信息(sharepreferance保存获取)
	 * 
	 * @param context
	 * @return
	 */
	public static String getLocalMacInfo(Context context) {
		// The stored id is used first, so the value stays the same even if the MAC address or
		// device id change later.
		String macinfo = PreferencesUtil.getUUID(context);
		if (macinfo == null) {
			macinfo = getLocalMacAdd(context);
		}
		return macinfo;
	}

	/**
	 * 获取设备mac信息(sharepreferance保存)
	 * 
	 * @param context
	 * @return
	 */
	private static String getLocalMacAdd(Context context) {
		/** 获取状态服务 */
		String info = ((TelephonyManager) context
				.getSystemService(Activity.TELEPHONY_SERVICE)).getDeviceId();
		/** 获取当前正在使用的网络 的服务。 */
		WifiManager wifi = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		/** 状态信息。 */
		WifiInfo mac = wifi.getConnectionInfo();
		/** 获取物理地址 */
		String macinfo = mac.getMacAddress();
		// Without a MAC address nothing is saved, and null flows back through getUdid.
		if (macinfo == null) {
			return null;
		} else {
			// Colons are stripped, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff". The device id is
			// then appended.
			macinfo = macinfo.replace(":", "");
			// Saves only when nothing is stored yet, so the first id computed is the one kept.
			if (PreferencesUtil.getUUID(context) == null) {
				PreferencesUtil.saveUUID(context, macinfo + info);
			}
			return macinfo + info;
		}
	}

	/**
	 * 
	 * 获取应用版本号
	 * 
	 * @param context
	 * @return
	 */
	public static double getVersionName(Context context) {
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			// Only version names that parse as a double work. "1.2" gives 1.2, while "1.2.3"
			// throws and falls through to -1.
			return Double.parseDouble(pi.versionName) ;
		} catch (Exception e) {

			e.printStackTrace();
		}
		return -1;
	}

	/**
	 * 获取设备型号
	 * 
	 * @return
	 */
	public static String getOSModel() {
		return Build.MODEL;
	}

	/**
	 * 获取android系统版本号
	 * 
	 * @return
	 */
	public static int getAndroidSDKVersion() {
		return Build.VERSION.SDK_INT;
	}

}
