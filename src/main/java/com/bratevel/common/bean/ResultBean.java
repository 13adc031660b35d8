/*
 * Holds a response code, a message and the issue info payload.
 */
package com.bratevel.common.bean;

public final class ResultBean {
	public int code;
	public String message;
	public IssueInfo data;
}
