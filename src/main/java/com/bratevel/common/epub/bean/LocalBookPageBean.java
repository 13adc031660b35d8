/*
 * Saved reading position of one book, stored by Java serialization. The serialVersionUID stays 1
 * so saved records keep loading.
 */
package com.bratevel.common.epub.bean;

import java.io.Serializable;

/**
 * 阅读位置：保存在书籍目录下的record文件中
 */
public class LocalBookPageBean implements Serializable {
	private static final long serialVersionUID = 1L;
	/** 章节位置 */
	public int page;
	/** 该章节中已阅读到的页数 */
	public int cPage;
	/** 书的ID */
	public String id;
}
