/*
 * Chooses a WebView cache mode from the age of a per-URL marker file, named by the URL's MD5
 * inside the web-view cache folder. setWebViewCacheFlag rewrites the marker, which renews its
 * modification time. setWebViewCacheMode reads that time.
 */
package com.bratevel.ninestar.utils;

import android.webkit.WebView;

import com.bratevel.util_library.FileHandler;
import com.tencent.weibo.sdk.android.component.sso.tools.MD5Tools;

import java.io.File;

public class WebViewCacheUtil {
    //设置缓存模式
    public static int setWebViewCacheMode(WebView webView,String url){
        // 2 is WebSettings.LOAD_NO_CACHE. The 1 set below is LOAD_CACHE_ELSE_NETWORK.
        int flag = 2;
        String md5UrlPath=ConstantUtil.getWebViewCacheUrl(MD5Tools.toMD5(url));
        File file1=new File(md5UrlPath);
        if(file1.exists()) {
            File file = new File(md5UrlPath);
            long lastModified=file.lastModified();
            long timeCurren=System.currentTimeMillis();
            long difference=timeCurren-lastModified;
            // One hour is 3,600,000 ms. A marker written 30 minutes ago (1,800,000 ms) selects
            // cache-first mode. A marker an hour old or older, or no marker at all, keeps the
            // no-cache mode.
            if(difference<1000*60*60){
                flag=1;
            }
        }
        webView.getSettings().setCacheMode(flag);
        return flag;
    }

    public static void setWebViewCacheFlag(String url){
        String md5UrlPath=ConstantUtil.getWebViewCacheUrl(MD5Tools.toMD5(url));
        FileHandler fileHandler = new FileHandler();
        // The file holds the time in ms, but setWebViewCacheMode reads only the file's
        // modification time.
        fileHandler.writeResultToFile(md5UrlPath,""+System.currentTimeMillis());
    }
}
