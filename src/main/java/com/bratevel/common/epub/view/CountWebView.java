/*
 * Measures how many screen-width pages each chapter of a book takes by loading chapters one at a
 * time into this WebView, and caches the result in preferences. loadResult first looks for a
 * cached list under a key built from the book title, font size and line space; on a miss it queues
 * the chapters in key order and starts loadTask on the first. loadTask reads the chapter HTML in
 * the background and loads it; onPageFinished then runs the page's openUrl() script, and
 * shouldOverrideUrlLoading handles the resulting "openurl=" URL by turning the number after "="
 * into a page count and starting the next chapter. After the last chapter the counts are saved and
 * handed to the listener. setHtmlHandler must be called before loadResult triggers a recount.
 */
package com.bratevel.common.epub.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevel.common.epub.bean.LocalBookBean;
import com.bratevel.common.epub.bean.LocalBookHtmlBean;
import com.bratevel.common.epub.bean.PageBean;
import com.bratevel.common.epub.handler.HtmlHanlder;
import com.bratevel.common.epub.util.PreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * desc 用于计算页数的 webview
 */
public class CountWebView extends WebView {

    /**
     * Chapters to measure, in the order of bookBean.keys; index points into this list.
     */
    private ArrayList<LocalBookHtmlBean> dataLs;
    /**
     * Per instance; loadResult resets both before a recount. index is the
     * chapter being measured, pageIndex the pages counted so far.
     */
    private int index = 0,pageIndex = 0;
    /**
     * Page count of the chapter measured most recently.
     */
    private int totalPage = 0;
    private ICountListener mCountListener;
    long before;

    private LocalBookBean bookBean;
    private HtmlHanlder htmlHandler;
    /**
     * The one pending chapter read; starting a new read cancels it first.
     */
    private AsyncTask<Void, Void, String> loadTaskHtmlData;

    public String mimeType = "text/html";
    public String baseUrl = "file:///sdcard/";
    public String encoding = "UTF-8";

    /**
     * One PageBean per measured chapter, in chapter order; this is the list given to onPageCounts.
     */
    private List<PageBean> mPagebeanLs = new ArrayList<PageBean>();

    private Handler  myHandler = new Handler();

    /**
     * onLoadPagerAfter receives the running page total after each chapter; onPageCounts then
     * countFinish come once, after a cache hit or after the last chapter.
     */
    public interface ICountListener {
        void onPageCounts(List<PageBean> pageList);
        void onLoadPagerAfter(int indexAfter);
        void countFinish();

    }

    public CountWebView(Context context) {
        super(context);
        init(context);
    }

    public CountWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setHtmlHandler(HtmlHanlder htmlHandler) {
        this.htmlHandler = htmlHandler;
    }

    public void setCountListener(ICountListener mCountListener) {
        this.mCountListener = mCountListener;
    }

    public void loadResult(LocalBookBean bookBean) {
        this.bookBean = bookBean;
        /*每次进来时都查找缓存，如果存在*/
        final String cache = bookBean.docTitle+ PreferencesUtil.getFontSize(getContext())+ PreferencesUtil.getLineSpace(getContext());
        final List<PageBean> pageBeans = PreferencesUtil.getFontAndSpace(getContext(), cache);
        // A cache hit skips measuring entirely; with no listener set, nothing else happens.
        if (pageBeans!=null&&pageBeans.size()>0){
            if (mCountListener!=null){
                mCountListener.onPageCounts(pageBeans);
                mCountListener.countFinish();
            }

        }else {
            /*重新计算*/

            mPagebeanLs.clear();
            // loadResult may run again on the same view, so the old chapter list and counters are
            // cleared before the new book is queued.
            dataLs.clear();
            index = 0;
            pageIndex = 0;

            for (int i = 0; i < bookBean.keys.size(); i++) {
                final LocalBookHtmlBean localBean = bookBean.htmls.get(bookBean.keys.get(i));
                dataLs.add(localBean);
            }

            // A book with no keys loads nothing, and the listener never gets a callback.
            if (dataLs!=null&&dataLs.size()>0){

                before =System.currentTimeMillis();
                loadTask(dataLs.get(index).href);
            }
        }

    }

    public void loadData(String html) {
        // Using the chapter folder as base URL lets relative links inside the chapter (images,
        // style sheets) resolve against that folder.
        loadDataWithBaseURL("file://" + bookBean.htmlsParantPath, html,
                mimeType, encoding, "");
    }

    private void init(Context context) {
        dataLs = new ArrayList<LocalBookHtmlBean>();
        WebSettings setting = getSettings();
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        // JavaScript must stay on: counting depends on the page running openUrl().
        setting.setJavaScriptEnabled(true);

        setWebChromeClient(new WebChromeClient() {
        });
        setWebViewClient(new MyWebViewClient());
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    private void readRecord() {
    }



    /*获取屏幕宽度*/
    private int getScreenWidth() {
        // Returns the screen width in dp, for example 1080 px at density 3.0 gives 360; each
        // chapter's reported width is divided by this.
        final DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;
        int width = dm.widthPixels;
        return Math.round(width / density);
    }

    private void cancelLoadTaskHtmlData() {
        if (loadTaskHtmlData != null) {
            loadTaskHtmlData.cancel(true);
        }

        // Dropping the reference marks that no read is pending.
        loadTaskHtmlData = null;
    }

    private void loadTask(final String path) {
        // Only the newest chapter read may deliver a result, so any earlier one is cancelled
        // first.
        cancelLoadTaskHtmlData();

        loadTaskHtmlData = new AsyncTask<Void, Void, String>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // Runs on the UI thread before the read and blanks the view, so the previous
                // chapter is no longer shown.
                loadDataWithBaseURL("file://" + bookBean.htmlsParantPath, "",
                        mimeType, encoding, "");
                requestLayout();
            }

            @Override
            protected String doInBackground(Void... params) {
                String data = null;
                // Paths ending in "xhtml" go through getHtmlData1, all others through getHtmlData;
                // both run off the UI thread.
                if (path.endsWith("xhtml")) {
                    data = htmlHandler.getHtmlData1(path);
                } else {
                    data = htmlHandler.getHtmlData(path);
                }
                return data;
            }

            @Override
            protected void onPostExecute(String result) {
                super.onPostExecute(result);
                // A cancelled task loads nothing. A chapter with no text reports one screen's
                // width, so it counts as one page and counting goes on to the next chapter.
                if (!isCancelled() && !TextUtils.isEmpty(result)) {
                    loadData(result);
                } else if (!isCancelled()) {
                    // Called directly rather than through a navigation, so the empty chapter is
                    // recorded right away on the UI thread; a fresh client works because the
                    // method uses only this view's fields.
                    new MyWebViewClient().shouldOverrideUrlLoading(CountWebView.this, "openurl=" + getScreenWidth());
                }
            }
        };
        loadTaskHtmlData.execute();
    }

    private class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // After the last chapter index equals dataLs.size(), so later page loads do not
            // trigger another measurement.
            if (index < dataLs.size()) {
                loadUrl("javascript:openUrl()");
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Any URL containing "openurl" counts as a measurement; every URL, matched or not, is
            // kept from navigating by the final return true.
            if (url.contains("openurl")) {
                // Takes the text after the first "="; text that is not a number makes
                // Float.valueOf throw.
                String tempWidth = url.substring(url.indexOf("=") + 1);
                final PageBean pb = new PageBean();
                // Rounds up, so a width of 1000 on a 360-wide screen gives 2.78, which becomes 3
                // pages; a width of 0 gives 0 pages.
                totalPage = (int) Math.ceil(Float.valueOf(tempWidth) / getScreenWidth());
                pb.index = index;
                pb.totalPage = totalPage;
                // prePage is the chapter's 1-based first page: if chapter 0 has 3 pages, chapter 1
                // starts at 4.
                pb.prePage = pageIndex+1;
                /*保存PageBean*/
                mPagebeanLs.add(pb);
                /*下一个chapter的索引*/
                pageIndex += totalPage;
                if(index<dataLs.size())
                Log.i("bratevel", "index = " + index + "--- page = "+totalPage+"===>"+pageIndex + dataLs.get(index).href+" ===>"+tempWidth+"==>  getScreenWidth()  "+getScreenWidth());
                if (mCountListener!=null){
                    mCountListener.onLoadPagerAfter(pageIndex);
                }

                index++;
                Log.e("bratevel","befour ondo..."+index+"==>"+SystemClock.currentThreadTimeMillis());
                // Control comes back here through onPageFinished once the next chapter has loaded.
                if (index < dataLs.size()) {
                    loadTask(dataLs.get(index).href);
                    Log.e("bratevel","doing..."+index+"  dataLs.size()"+dataLs.size()+"==>"+SystemClock.currentThreadTimeMillis());
                } else if (index == dataLs.size()) {
                    if (mCountListener!=null){
                        // Settings are read again here, so the results are stored under the font
                        // size and line space in effect at the end of counting.
                        final String cache = bookBean.docTitle+ PreferencesUtil.getFontSize(getContext())+ PreferencesUtil.getLineSpace(getContext());
                        /*这里保存缓存字体和行间距*/
                        String value = "";
                        // Each chapter is written as "index:prePage:totalPage", joined by commas,
                        // for example "0:1:3,1:4:2".
                        for (int i = 0; i < mPagebeanLs.size(); i++) {
                            PageBean pageBean = mPagebeanLs.get(i);
                            if (i==mPagebeanLs.size()-1){
                                value += pageBean.index+":"+pageBean.prePage+ ":"+ pageBean.totalPage;
                            }else {
                                value += pageBean.index+":"+pageBean.prePage+":"+pageBean.totalPage+",";
                            }
                        }
                        // The cache is written only when a listener is set, since this is inside
                        // the listener check.
                        PreferencesUtil.saveFontAndSpace(getContext(),cache,value);

                        mCountListener.onPageCounts(mPagebeanLs);
                        mCountListener.countFinish();
                    }
                    Log.e("bratevel","ondo..."+index+"  dataLs.size()"+dataLs.size()+"==>"+SystemClock.currentThreadTimeMillis());

                }
            }
            return true;
        }
    }



}
