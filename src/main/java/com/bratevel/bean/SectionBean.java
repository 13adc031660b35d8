package com.bratevel.bean;

import java.util.List;

/**
 * 目录标题
 * 
 */
public final class SectionBean {

	// 目录标题
	public String title;
	// 目录下包含的内容
	public List<SectionItemBean> items;
	// 显示顺序
	public int order;

}
