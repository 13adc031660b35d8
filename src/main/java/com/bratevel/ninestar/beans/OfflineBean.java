/*
 * Plain record for an offline file: id, title, summary, size, source URL, local path, state,
 * thumbnail, read progress, read time, type and detail URL. createDate is set in epoch
 * milliseconds when the object is built.
 */
package com.bratevel.ninestar.beans;

public class OfflineBean {
    public String  fileId;
    public String  title;
    public String  summary;
    public long    fileSize;
    public String  url;
    public String  path;// sdCard本地路径
    public int     state;
    public String  thumbnailURL;
    public float   readProgress;
    public long    readtime;
    public int     type;
    public String  detail_url;
    public long    createDate = System.currentTimeMillis();
}
