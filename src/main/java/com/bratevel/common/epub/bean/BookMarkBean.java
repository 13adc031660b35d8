package com.bratevel.common.epub.bean;

import java.io.Serializable;

/**
 * Holds one bookmark's title, content text, creation time and place; kept in the bookmark file
 * beside the book.
 */
public class BookMarkBean implements Serializable {
    private static final long serialVersionUID = 1L;

    public String title;

    public String content;

    /** 创建时间 */
    public String time;

    /** 章节位置和该章节中的页数，同阅读记录LocalBookPageBean */
    public int page;
    public int cPage;
}
