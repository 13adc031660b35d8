package com.bratevel.common.bean;

/** 栏目bean （栏目名称 栏目code）**/
public final class ItemBean {
	/**
	 * A label together with its key and value.
	 */
	public String label;
	public String key;
	public String value;

}
