package com.bratevel.common.epub.bean;

/**
 * Holds one bookmark's title, content text and creation time.
 */
public class BookMarkBean {
    public String title;

    public String content;

    /** 创建时间 */
    public String time;
}
