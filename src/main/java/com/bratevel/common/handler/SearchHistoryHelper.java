/*
 * Stores search history lists as JSON array text in a file whose path ConstantUtil picks from the
 * magazine flag, and reads them back into a list of strings. buildDeviceInfo separately gathers
 * device and app details into a JSON object.
 */
package com.bratevel.common.handler;

import android.content.Context;
import android.os.Build;

import com.bratevel.common.util.ConstantUtil;
import com.bratevel.common.util.DeviceUtil;
import com.bratevel.util_library.FileHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 搜索历史
 * 
 */
public final class SearchHistoryHelper {
	
	public static JSONObject buildDeviceInfo(final Context context){
		JSONObject json = new JSONObject();
		try {
			json.put("udid", DeviceUtil.getDeviceId2(context));
			json.put("platform", android.os.Build.MODEL);
			json.put("os", ""+Build.VERSION.SDK_INT);
			json.put("osType", "Android");
			json.put("appId", "YOUR_APP_ID");
			json.put("version", "" + DeviceUtil.getAppVersion(context));
			json.put("bundleId", context.getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return json;
	}
	
	/**
	 * 保存搜索历史
	 * @param historys
	 * @param magazine
	 */
	public static void saveSearchHistory(List<String> historys,boolean magazine){
		// A null list writes nothing; an empty list writes "[]".
		if(historys == null){
			return;
		}

		JSONArray json = new JSONArray(historys);
		String path = ConstantUtil.getSearchHistoryPath(magazine);
		FileHandler handler = new FileHandler();
		handler.writeResultToFile(path,json.toString());
	}
	
	/**
	 * 读取本地搜索历史
	 * @param magazine
	 * @return
	 */
	public static ArrayList<String> loadSearchHistory(boolean magazine){
		// Stays null when the file does not exist or its content is not a JSON array, so callers
		// must handle null as well as an empty list.
		ArrayList<String> locHistorys = null;
		// 读取本地搜索历史
		try {
			String path = ConstantUtil.getSearchHistoryPath(magazine);
			File file = new File(path);
			if(file.exists()){
				FileHandler handler = new FileHandler();
				String localHistory = handler.getContentByFile(path);
				JSONArray json = new JSONArray(localHistory);
				if(locHistorys == null){
					locHistorys = new ArrayList<String>();
				}
				int len = json.length();
				for(int i = 0; i < len; i++){
					// optString turns non-string elements into their text form.
					locHistorys.add(json.optString(i));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return locHistorys;		
	}
}
