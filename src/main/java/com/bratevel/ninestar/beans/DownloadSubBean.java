/*
 * Holds a book ID, an md5 string, start, end and total counts, and a data string.
 */
package com.bratevel.ninestar.beans;

public class DownloadSubBean {
    public String book_id;
    public String md5;
    public long   start;
    public long   end;
    public long   total;
    public String  datas;
}
