/*
 * Sends a JSON string as a UTF-8 POST body with Apache Commons HttpClient and returns the response
 * body as text. It returns null on any exception or on a status other than 200. postJson builds a
 * new client for each call with 10-second connect and read timeouts, and readStream joins the body
 * lines and closes the stream.
 */
package com.bratevel.common.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.commons.httpclient.DefaultHttpMethodRetryHandler;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.params.HttpMethodParams;

public class JsonPostClient {
	
	private static final String className = JsonPostClient.class.getCanonicalName();
	
	private static String readStream(InputStream in) {
		if (in == null)
			return null;
		try {
			StringBuilder sb = new StringBuilder();
			BufferedReader reader = new BufferedReader(new InputStreamReader(in,
					"UTF-8"));
			String line = null;
			while ((line = reader.readLine()) != null) {
				// readLine drops line breaks, so a multi-line body comes back joined on one line.
				sb.append(line);
			}
			// Removes every U+FEFF character, including a leading byte-order mark.
			return sb.toString().replace("\ufeff", "");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return null;
	}
	
	public static String postJson(String url, String json) {
		String response = null;
		PostMethod mPost = null;
		try {
			HttpClient httpClient = new HttpClient();
			httpClient.getParams().setCookiePolicy(CookiePolicy.BROWSER_COMPATIBILITY);
			httpClient.getParams().setParameter(HttpMethodParams.RETRY_HANDLER, new DefaultHttpMethodRetryHandler());   
			httpClient.getHttpConnectionManager().getParams().setConnectionTimeout(10 * 1000); 
			httpClient.getHttpConnectionManager().getParams().setSoTimeout(10 * 1000);
			httpClient.getParams().setContentCharset("UTF-8");
			
			mPost = new PostMethod(url);
			// The request's own socket timeout repeats the 10-second read limit.
			mPost.getParams().setSoTimeout(10 * 1000); 
			mPost.setRequestHeader("Host", "www.reader.example");
			mPost.setRequestHeader("Connection", "Keep-Alive");
			StringRequestEntity stringRequestEntity = null;
			stringRequestEntity = new StringRequestEntity(json, "application/json","UTF-8");
			mPost.setRequestEntity(stringRequestEntity);
			// Only a 200 reply is read; any other status leaves response null and the body unread.
			int loginStatus = httpClient.executeMethod(mPost);
			if (loginStatus == HttpStatus.SC_OK) {
				InputStream in = mPost.getResponseBodyAsStream();
				response = readStream(in);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if(mPost != null){
				// The connection is released in every case, after readStream has consumed the
				// body.
				mPost.releaseConnection();
			}
		}
		return response;
	}

}
