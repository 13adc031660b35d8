/*
 * Holds a typed, named list of sub-media items together with a count.
 */
package com.bratevel.common.bean;

import java.util.List;

/**数字内容列表结果bean*/
public final class MediaListBean{

	public int type;
	public String name;
	/** 数据集合 **/
	public List<ListItemSubMediaBean> medias;
	
	public int count;
}
