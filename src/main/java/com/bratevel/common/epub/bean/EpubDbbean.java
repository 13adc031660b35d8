/*
 * Row model for the epub_table SQLite table; each public field maps to the DBConstants column of
 * the same name and is read and written by DBHanlderDao.
 */
package com.bratevel.common.epub.bean;

public class EpubDbbean {

    /**
     * 书的ID
     */
    public String epubId;
    /**
     * 章Id
     */
    public String articleId;

    /**
     * 书签id
     */
    public String bookMarkId;

    /**
     * 书签内容
     */
    public String content;

    /**
     * 书签在章里面的位置
     */
    public int position;

    /**
     * Lists every field in one line.
     */
    @Override
    public String toString() {
        return "EpubDbbean [epubId=" + epubId + ", articleId=" + articleId + ", bookMarkId=" + bookMarkId + ", content=" + content + ", position=" + position + "]";
    }


}
