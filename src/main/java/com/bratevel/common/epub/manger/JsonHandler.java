/*
 * Builds JSON request parameters. The base object carries the device and app identifiers from
 * CommonBaseUtil, and the recommendation call adds a book id to it. Errors are printed and not
 * rethrown, so callers always get an object, possibly with fields missing.
 */
package com.bratevel.common.epub.manger;

import android.content.Context;

import com.bratevel.common.epub.util.CommonBaseUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHandler {

	public static JSONObject getBaseParameter(Context context) {
		JSONObject obj = new JSONObject();
		// A failure in any put skips the puts after it, so later fields are left out.
		try {
			obj.put("udid", CommonBaseUtil.getUdid(context));
			obj.put("platform", CommonBaseUtil.getPlatform(context));
			obj.put("os", CommonBaseUtil.getOs(context));
			obj.put("os_type", CommonBaseUtil.getOsType(context));
			obj.put("app_id", CommonBaseUtil.getAppId(context));
			obj.put("version", CommonBaseUtil.getVersion(context));
			obj.put("bundleId", CommonBaseUtil.getBundleId(context));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}


	/**
	 * 推荐书籍
	 */
	public static JSONObject getRecommendParams(Context context, String book_id) {
		
		JSONObject params = JsonHandler.getBaseParameter(context);
		try {
			// With org.json, putting a null value removes the key instead of storing it.
			params.put("book_id", book_id);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}
}
