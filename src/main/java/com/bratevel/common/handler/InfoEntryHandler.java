/*
 * Logs the request body, then posts it as JSON to the given URL through the static
 * JsonPostClient.postJson and returns its response string.
 */
package com.bratevel.common.handler;

import com.bratevel.common.log.AppLog;
import com.bratevel.common.util.JsonPostClient;

public final class InfoEntryHandler {
	private JsonPostClient helper;
	
	public InfoEntryHandler(){
		helper = new JsonPostClient();
	} 

	/**
	 * 请求信息入口
	 * @param body
	 * @param url
	 * @return
	 */
	public static String getInfoEntryResult(String body,String url){
		AppLog.info("mg", "getInfoEntryResult body:" + body);
		return JsonPostClient.postJson(url, body);
	}
}
