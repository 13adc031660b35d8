/*
 * Gathers device and app details as strings: model, SDK level, version name and package name, plus
 * a device key built from the Wi-Fi MAC address and the telephony device id. The key is stored
 * through PreferencesUtil the first time it is built, and later calls read the saved value, so it
 * stays fixed once saved. The os type and app id are fixed literals.
 */
package com.bratevel.common.epub.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * 公用方法静态方法，与APP相关的基础数据
 */
public class CommonBaseUtil {
    /**
     * 获取设备标识
     */
    public static String getUdid(Context context) {
        return getLocalMacInfo(context);
    }

    /**
     * 获取手机标识
     */
    public static String getPlatform(Context context) {
        return getOSModel();
    }

    /**
     * 获取手机系统版本
     */
    public static String getOs(Context context) {
        return getAndroidSDKVersion() + "";
    }

    /**
     * 获取手机系统类型
     */
    public static String getOsType(Context context) {
        return "Android";
    }

    /**
     * 获取app id
     */
    public static String getAppId(Context context) {
        return "android";
    }

    /**
     * 获取版本号
     */
    public static String getVersion(Context context) {
        return getVersionName(context) + "";
    }

    /**
     * 获取app包名
     */
    public static String getBundleId(Context context) {
        return context.getPackageName();
    }

    /**
     * 获取手机状态码：优先取已保存的值，否则为 mac地址 + imei
     */
    public static String getLocalMacInfo(Context context) {
        // A saved key wins; only when none is stored are the system services queried, and the
        // result can still be null when no MAC address is reported.
        String macinfo = PreferencesUtil.getUUID(context);
        if (macinfo == null) {
            macinfo = getLocalMacAdd(context);
        }
        return macinfo;
    }

    // 获取手机状态码： mac地址 + imei，并在未保存时保存
    private static String getLocalMacAdd(Context context) {
        String deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifi.getConnectionInfo();
        String macinfo = wifiInfo.getMacAddress();
        // Without a MAC address nothing is saved and null is returned; otherwise colons are
        // removed, so "aa:bb:cc:dd:ee:ff" becomes "aabbccddeeff" before the device id is appended.
        if (macinfo == null) {
            return null;
        } else {
            macinfo = macinfo.replace(":", "");
        }
        // Saves only if no key exists yet, so the first value built is kept; a null device id is
        // appended as the text "null" by string concatenation.
        if (PreferencesUtil.getUUID(context) == null) {
            PreferencesUtil.saveUUID(context, macinfo+deviceId);
        }
        return macinfo + deviceId;
    }

    /**
     * 获取应用的版本名并转为数字，解析失败时返回 -1
     */
    public static double getVersionName(Context context) {
        double versionCode;
        try {
            // The version name must parse as a double: "2.1" gives 2.1, while "2.1.3" fails to
            // parse and gives -1, which getVersion turns into "-1.0".
            versionCode = Double.parseDouble(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            e.printStackTrace();
            versionCode = -1;
        }
        return versionCode;
    }

    public static String getOSModel() {
        return android.os.Build.MODEL;
}

    public static int getAndroidSDKVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }


}
