/*
 * Builds the JSON bodies that the network requests post. Every builder starts from a fresh object
 * from getBaseParameter, which carries the shared device and app fields. It then adds the keys of
 * its own call, so no two results share state. A JSONException is printed and swallowed, and the
 * object is returned with whatever keys were set before the failure.
 */
package com.bratevel.ninestar.handler;

import android.content.Context;

import com.bratevel.ninestar.utils.CommonBaseUtil;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonHandler {
	/***
	 * 公用参数
	 */
	public static JSONObject getBaseParameter(Context c) {
		// Any exception from a CommonBaseUtil getter stops the filling at that point. The keys
		// after the failing one are absent while the earlier ones stay, and callers still get a
		// non-null object.
		JSONObject jso = new JSONObject();
		try {		
			jso.put("udid", CommonBaseUtil.getUdid(c));
			jso.put("platform", CommonBaseUtil.getPlatform(c));
			jso.put("os", CommonBaseUtil.getOs(c));
			jso.put("os_type", CommonBaseUtil.getOsType(c));
			jso.put("app_id", CommonBaseUtil.getAppId(c));
			jso.put("version", CommonBaseUtil.getVersion(c));
			jso.put("bundleId", CommonBaseUtil.getBundleId(c));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return jso;
	}
	
	
	/***
	 * 分段下载参数
	 * @param c
	 * @param book_id 文件id
	 * @param start 分段开始位置
	 * @param end 分段结束位置
	 */
	public static JSONObject getDownParams(Context c,String book_id,long start,long end) {
		// For getDownParams(c, "42", 0, 1023) the body is the base keys plus book_id "42", start 0
		// and end 1023. A null book_id leaves that key out, since org.json's put removes a key
		// that is given null.
		JSONObject jso = getBaseParameter(c);
		try {
			jso.put("book_id", book_id);
			jso.put("start", start);
			jso.put("end", end);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return jso;
	}
	
	/**
	 * 获取文件信息参数
	 * 
	 * @param c
	 * @param bookId 文件ID
	 * @return
	 */
	public static JSONObject getDetailsParams(Context c, String bookId) {
		JSONObject jso = getBaseParameter(c);
		try {
			jso.put("book_id", bookId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jso;
	}

	/***
	 * 订阅参数
	 * @param paperId 刊物Id
	 * @param context
	 * @return
	 */
	public static JSONObject getAddPagerParams(String paperId, Context context) {
		JSONObject jso = getBaseParameter(context);
		try {
			jso.put("paper_id", paperId);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jso;
	}
	
	/**
	 * 订阅数据
	 * @param c 
	 * @return
	 */
	public static JSONObject getPagpersParams(Context c) {
		// The subscription list call sends nothing beyond the shared base keys.
		JSONObject jso = getBaseParameter(c);	
		return jso;
	}
	
	/**
	 * 删除订阅数据
	 * @param c
	 * @param paper_idlist
	 * @return
	 */
	public static JSONObject getRemovePaper(Context c, List<String> paper_idlist) {
		JSONObject jso = getBaseParameter(c);
		JSONArray jsonArray;
		try {
			// The id list goes out as a JSON array under paper_idlist, in the list's order, e.g.
			// ["a","b"].
			jsonArray = new JSONArray(paper_idlist);
			jso.put("paper_idlist", jsonArray);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jso;
	}
	/**
	 * 刊物详情参数
	 * @param paperId
	 * @return
	 */
	public static JSONObject getPaperDetialParams(Context c,String paperId){
		JSONObject jso = getBaseParameter(c);
		try {
			jso.put("paper_id", paperId);
		} catch (JSONException e) {
			e.printStackTrace();
		}	
		return jso;
	}

	/**
	 * 意见反馈
	 * @param c
	 * @param content
	 * @return
	 */
	public static JSONObject getFeebackParams(Context c, String content,
			String phone) {
		JSONObject jso = getBaseParameter(c);
		try {
			jso.put("mes_data", content);
			jso.put("cel_data", phone);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jso;
	}
}
