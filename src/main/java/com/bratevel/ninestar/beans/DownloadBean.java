/*
 * Pairs an error code with a DownloadSubBean payload.
 */
package com.bratevel.ninestar.beans;

public class DownloadBean {
    public int         error;
    public DownloadSubBean data;
}
