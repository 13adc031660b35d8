/*
 * Sends a request whose JSON body is built by a subclass only when the request is sent, and hands
 * the answer back as a string.
 */
package com.bratevel.ninestar.request;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;

/**
 * 以 JSON 为请求体、按字符串返回结果的请求; 请求体由子类重写 getJsonBody() 提供, 发送时才生成.
 */
public class StringPostRequest extends StringRequest {

	public StringPostRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(method, url, listener, errorListener);
	}

	protected JSONObject getJsonBody() {
		// With this default the request has no body.
		return null;
	}

	@Override
	public String getBodyContentType() {
		return "application/json; charset=utf-8";
	}

	@Override
	public byte[] getBody() {
		// The JSON is built anew on every call, so it reflects state at send time.
		JSONObject json = getJsonBody();
		try {
			return json == null ? null : json.toString().getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a required charset on every Java platform, so this branch is not expected
			// to run.
			return null;
		}
	}
}
