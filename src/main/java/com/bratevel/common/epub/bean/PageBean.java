/*
 * Page counters for one chapter: the current page, the page count of the previous chapter, and
 * this chapter's total.
 */
package com.bratevel.common.epub.bean;

public class PageBean {
    /**
     * 当前页
     */
    public int index;

    /**
     * 前一章总页数
     */
    public int prePage;

    /**
     * 章总页数
     */
    public int totalPage;

    /**
     * Fields are joined with no separators, so 3, 10 and 12 give "index3prePage10totalPage12".
     */
    @Override
    public String toString() {
        return "index" + index + "prePage" + prePage + "totalPage" + totalPage;
    }

}
