/*
 * Turns server responses into beans. Each parser reads the payload under the data key and copies
 * fields with the opt getters, so a missing field becomes "" for strings and 0 for numbers instead
 * of failing. Empty input, text that is not a JSON object, or a missing data payload gives null.
 * The exception is getDownloadBean, which still returns a bean holding the error code. getFeeback
 * instead reduces a response to a status string.
 */
package com.bratevel.ninestar.handler;

import android.text.TextUtils;

import com.bratevel.ninestar.beans.DingyueBean;
import com.bratevel.ninestar.beans.DownloadBean;
import com.bratevel.ninestar.beans.DownloadSubBean;
import com.bratevel.ninestar.beans.OfflineBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ResultHandler {
	/***
	 * 文件下载解析
	 * 
	 * @param result
	 * @return
	 */
	public DownloadBean getDownloadBean(String result) {
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		DownloadBean bean = null;
		try {
			JSONObject jso = new JSONObject(result);
			if (jso != null) {
				bean = new DownloadBean();
				// error is set before data is checked, so a reply such as {"error":2} yields a
				// bean whose data field is not assigned.
				bean.error = jso.optInt("error");
				JSONObject data = jso.optJSONObject("data");
				if (data != null && data != null) {
					DownloadSubBean sb = new DownloadSubBean();
					sb.book_id = data.optString("book_id");
					sb.start = data.optLong("start");
					sb.end = data.optLong("end");
					sb.total = data.optLong("total");
					sb.md5 = data.optString("md5");
					sb.datas = data.optString("datas");
					bean.data = sb;
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}


	public OfflineBean getBookDetail(String result) {
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		OfflineBean bean = null;
		try {
			JSONObject jso = new JSONObject(result);
			if (jso != null) {
				JSONObject dataObj = jso.optJSONObject("data");
				if (dataObj != null) {
					bean = new OfflineBean();
					bean.fileId = dataObj.optString("id");
					// epub 为 1，其他为 0
					bean.type = "epub".equals(dataObj.opt("type")) ? 1 : 0;
					bean.title = dataObj.optString("title");
					bean.summary = dataObj.optString("summary");
					bean.thumbnailURL = dataObj.optString("image");
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return bean;
	}

	public List<DingyueBean> getPapers(String result) {
		if (TextUtils.isEmpty(result)) {
			return null;
		}
		List<DingyueBean> sdp = null;
		try {
			JSONObject jso = new JSONObject(result);
			if (jso != null) {
				JSONArray ja = jso.optJSONArray("data");
				if (ja != null) {
					sdp = new ArrayList<DingyueBean>();
					int len = ja.length();
					for (int i = 0; i < len; i++) {
						// Entries that are not JSON objects are skipped, so the list can be
						// shorter than the array. An empty array yields an empty list, not null.
						JSONObject j = ja.optJSONObject(i);
						if (j != null) {
							DingyueBean bean = new DingyueBean();
							bean.paper_id = j.optString("paper_id");
							// optString gives "" when image is missing, so trim never sees null.
							bean.image = j.optString("image").trim();
							bean.title = j.optString("title");
							bean.app_read_url = j.optString("app_read_url");
							sdp.add(bean);
						}
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return sdp;
	}

	/**
	 * 获取刊物详情
	 * 
	 * @param jso
	 * @return
	 */
	public DingyueBean getPaperDetail(JSONObject jso) {
		if (jso != null) {
			JSONObject data = jso.optJSONObject("data");
			if (data != null) {
				DingyueBean dingyue = new DingyueBean();
				dingyue.paper_id = data.optString("paper_id");
				dingyue.image = data.optString("image");
				// The title comes from paper_title here, while getPapers reads it from title.
				dingyue.title = data.optString("paper_title");
				dingyue.app_read_url = data.optString("app_read_url");
				return dingyue;
			}
		}
		return null;
	}

	/**
	 * 意见反馈返回异常
	 * 
	 * @param response
	 * @return
	 */
	public String getFeeback(JSONObject response) {
		String errdesStr = "";	
		if(response!=null){
			// optString turns a numeric error 0 into "0". So {"error":0} returns "0",
			// {"error":5,"err_msg":"busy"} returns "busy", and a non-zero error without err_msg
			// returns "".
			errdesStr = response.optString("error");
			//非0表示异常
			if(!"0".equals(errdesStr)){ 
				errdesStr = "" + response.optString("err_msg");
			}
		} 
		return errdesStr;
	}
	
}
