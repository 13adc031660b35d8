/*
 * Holds a query result: a count, one offline entry or a list of them, and a message.
 */
package com.bratevel.common.bean;

import java.util.List;

public final class OfflineBeanResult {

	/**离线数量*/
	public int total;
	/**离线信息*/
	public OfflineSubBean bean;
	public List<OfflineSubBean> beans;
	/**请求结果*/
	public String message;
}
