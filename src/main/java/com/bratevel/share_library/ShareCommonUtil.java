package com.bratevel.share_library;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 分享平台的应用信息, 写在清单 application 的 meta-data 里.
 */
public class ShareCommonUtil {

	/**
	 * QQ 的 {appId, appKey}, 取自 meta-data "QQ_APPID"/"QQ_APPKEY"; 没有配置 appId 时返回 null.
	 */
	public static String[] getQQAppInfo(Context context) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			if (meta == null || meta.get("QQ_APPID") == null) {
				return null;
			}
			return new String[] { String.valueOf(meta.get("QQ_APPID")), String.valueOf(meta.get("QQ_APPKEY")) };
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
