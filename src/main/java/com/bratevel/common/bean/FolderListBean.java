/*
 * Holds a titled list of folders with a total count and a nextId value.
 */
package com.bratevel.common.bean;

import java.util.List;

public final class FolderListBean {
	public String title;
	public int total;
	public List<FolderBean> folders;
	public String nextId;
}
