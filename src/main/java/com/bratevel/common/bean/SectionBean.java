/*
 * Holds a titled, ordered section of magazine items.
 */
package com.bratevel.common.bean;

import java.util.List;

/** 专栏bean **/
public final class SectionBean {
	public String title;
	public int order;
	public List<MagazineItem> subItems;

}
