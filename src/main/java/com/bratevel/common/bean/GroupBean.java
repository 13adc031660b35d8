/*
 * Holds a named group of item beans together with a count.
 */
package com.bratevel.common.bean;

import java.util.List;

/** 分组bean **/
public final class GroupBean {
	public String name;
	public int count;
	public List<ItemBean> items;

}
