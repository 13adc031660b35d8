/*
 * Data holder for a paper entry: id, image, title, two URLs, read time and read flag.
 */
package com.bratevel.ninestar.beans;

public class DingyueBean {
    public String paper_id;
    public String image;
    public String title;
    public String    paper_url;
    public String    app_read_url;
    public long readTime;
    public   int      hasRead;//今日是否阅读
}
