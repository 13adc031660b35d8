/*
 * Hosts a bookstore page in a WebView and turns the page's special link URLs into app actions:
 * subscribing to a paper, adding or downloading a book, opening a downloaded book, or opening
 * another browser screen. The WebViewClient routes each clicked URL by substring. The handlers
 * look up local records through the DAO or fetch details through the data manager, then report
 * back to the page by running its changeImage function with a numeric code. Every request URL is
 * kept in tags so onDestroy can cancel it, and a broadcast receiver marks the current book once
 * its download finishes.
 */
package com.bratevel.ninestar.reader;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.bratevel.common.util.WifiUtil;
import com.bratevel.ninestar.base.BaseActivity;
import com.bratevel.ninestar.beans.DingyueBean;
import com.bratevel.ninestar.beans.OfflineBean;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.download.FileDownLoad;
import com.bratevel.ninestar.download.FileDownManager;
import com.bratevel.ninestar.manager.LoadDataManager;
import com.bratevel.ninestar.url.URLUtils;
import com.bratevel.ninestar.utils.BroadcastUtil;
import com.bratevel.ninestar.utils.ConstantUtil;
import com.bratevel.ninestar.utils.OpenTargetActivityUtils;
import com.bratevel.ninestar.utils.WebViewCacheUtil;
import com.bratevel.ninestar.utils.WifiUtil2;
import com.bratevel.util_library.PublicDialogUtil;
import com.bratevel.util_library.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BrowserActivity extends BaseActivity {
    private View titleV;
    private WebView webView;
    private View errorV;
    private String baseUrl;
    private FileDownManager fileDownManager;
    private LoadDataManager dataManager;
    private DBHanlderDao dbDao;
    private Dialog dialog;
    private String title;
    /**
     * Request code passed to the EPUB opener, so the reader's result comes back through
     * onActivityResult.
     */
    private int REQUST_CODE = 10000;
    /**
     * Tags of every request started here; the same URL may be added more than once, and each entry
     * is cancelled on destroy.
     */
    private List<String> tags=new ArrayList<>();
    /**
     * Id of the book whose detail page last finished loading; the download broadcast is compared
     * against it, and it stays empty until such a page loads.
     */
    private String bookId="";
    private BroadcastUtil broadcastUtil;
    /**
     * Cache mode returned by WebViewCacheUtil for the most recent URL; onPageFinished records a
     * cache flag only when it is 2.
     */
    private int mode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);
        // initData runs first so the managers, the DAO and the receiver exist before initView
        // starts the first page load.
        initData();
        initView();
    }

    private void initData() {
        fileDownManager = FileDownManager.getInstance();
        dataManager = LoadDataManager.getInstance(act);
        dbDao = DBHanlderDao.getInstance(act);
        // Receiver for the "bookstore_action" broadcast. When its "id" extra equals bookId, the
        // open page gets code 1 and a success toast is shown; broadcasts for other books are
        // ignored.
        broadcastUtil = new BroadcastUtil(act) {
            @Override
            public void updateData(Intent intent) {
                super.updateData(intent);
                String id = intent.getStringExtra("id");
                if (id != null && id.equals(bookId)) {
                    webView.loadUrl("javascript:changeImage(1)");
                    ToastUtil.show(act,"下载成功");
                }
            }
        };
        broadcastUtil.registerBroadcast("bookstore_action");
    }

    private void initView() {
        Intent intent = getIntent();
        title = intent.getStringExtra("title");
        baseUrl = intent.getStringExtra("url");
        titleV = findViewById(R.id.title_layout);
        // The title bar is shown unless the caller passes isShowTitle as false.
        boolean isShowTitle = intent.getBooleanExtra("isShowTitle", true);
        if (isShowTitle) {
            titleV.setVisibility(View.VISIBLE);
        } else {
            titleV.setVisibility(View.GONE);
        }
        TextView titleTv = (TextView) findViewById(R.id.view_title_tv);
        titleTv.setText(title);
        findViewById(R.id.view_title_left_iv).setOnClickListener(clickListener);
        webView = (WebView) findViewById(R.id.at_browser_wv);
        errorV = findViewById(R.id.at_error_tv);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // Application cache is enabled and stored under the path taken from ConstantUtil.
        settings.setAppCacheEnabled(true);
        String cachePath = ConstantUtil.getWebViewCachePath();
        settings.setAppCachePath(cachePath);

        webView.setWebViewClient(client);
        // The cache mode is chosen for baseUrl before it is loaded, and kept in mode for
        // onPageFinished.
        mode = WebViewCacheUtil.setWebViewCacheMode(webView, baseUrl);
        webView.loadUrl(baseUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The EPUB reader answers RESULT_OK with the book's "id" and its progress.
        if (requestCode == REQUST_CODE && resultCode == RESULT_OK) {
            handlerPdfRresult(data);
        }
    }

    /**
     * Stores the progress returned by the reader; a null intent is ignored, and a missing
     * "readerProgress" extra saves 0.
     */
    private void handlerPdfRresult(Intent data) {
        if (data != null) {
            float readProgress = data.getFloatExtra("readerProgress", 0);
            String fileId = data.getStringExtra("id");
            dbDao.updateReadProgress(fileId, readProgress);
        }
    }

    /**
     * 获取报纸数据
     *
     * @param url
     */
    private void getPaperData(String url) {
        // The paper id is the last path segment: a URL ending in "/add_paper/p9" gives "p9", which
        // replaces $paper_id in the request URL.
        String paper_id=url.substring(url.lastIndexOf("/")+1);
        String s = "http://api.readerapp.example:50065/reader/get_paper_info/$paper_id";
        final String url_=s.replace("$paper_id",paper_id);
        // Recorded so that onDestroy can cancel the request if the screen closes first.
        tags.add(url_);
        dataManager.getPaperDetail(url_,url_,paper_id,new LoadDataManager.ResultListener<DingyueBean>() {
            @Override
            public void result(DingyueBean bean) {
                // Only a bean with a non-empty paper_id counts as success; it then gets its detail
                // URL and is added to the collection.
                if (bean != null && !TextUtils.isEmpty(bean.paper_id)) {
                    bean.paper_url=URLUtils.getPaperDetailUrl(paper_id);
                    addPaper(bean);
                } else {
                    ToastUtil.show(act, "获取详情错误");
                }
            }
        });
    }

    private void addPaper(final DingyueBean bean) {
        String url= "http://api.readerapp.example:50065/reader/add_paper_collections";
        tags.add(url);
        // The callback never inspects data, so any reply shows the success dialog, sends code 1 to
        // the page and saves the bean locally.
        dataManager.addPager(url,url,bean.paper_id, new LoadDataManager.ResultListener() {
            @Override
            public void result(Object data) {
                String str = "订阅报纸成功！\n\n已加入到书架-订阅报纸";
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
                // The text is 20 chars long: "订阅报纸成功！" fills indices 0 to 6 and takes the first
                // colour, while 8 to 19 covers the second newline and the shelf line in grey.
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00B5C6")), 0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#707070")), 8, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The dialog is kept in a field so that the button listener can dismiss it.
                dialog = PublicDialogUtil.showDialogOneBtn(act, stringBuilder, "知道了", new PublicDialogUtil.IOnclickBtn() {
                    @Override
                    public void onClick(int indexBtn) {
                        dialog.dismiss();
                    }
                });
                webView.loadUrl("javascript:changeImage(1)");
                dbDao.saveDingyueBean(bean);
            }
        });
    }

    /**
     * 打开图书
     *
     * @param url
     */
    private void readBook(String url) {
        if (!TextUtils.isEmpty(url)) {
            // The book id is the last segment without ".html"; for example,
            // ".../read_book/b42.html" gives "b42".
            int start = url.lastIndexOf("/") + 1;
            String id = url.substring(start).replace(".html", "");
            OfflineBean bean = dbDao.getOfflineBeanById(id);
            // Only a local record in state 2 is opened. Its read time and a progress of 1.0 are
            // written before the reader starts; any other state does nothing.
            if (bean != null && bean.state == 2) {
                dbDao.updateReadTime(id, System.currentTimeMillis());
                dbDao.updateReadProgress(id, 1.0f);
                if (bean.type == 0) {
                    OpenTargetActivityUtils.openPDFAcitivityForResult(act, bean.title, bean.path, bean.fileId, bean.thumbnailURL);
                } else if (bean.type == 1) {
                    // Type 1 opens the EPUB opener with REQUST_CODE, so its progress reaches
                    // handlerPdfRresult; types other than 0 and 1 open nothing.
                    OpenTargetActivityUtils.openEpubAcitivity(act, bean.path, bean.fileId, bean.thumbnailURL, bean.detail_url, bean.summary, bean.title, REQUST_CODE);
                }
            }
        }
    }


    private void handlerDownState(String url) {
        if (!TextUtils.isEmpty(url)) {
            // "book_detail/" is 12 chars long, so ".../book_detail/123/x" yields "123/x" and then
            // "123"; that id is kept in bookId for the download broadcast.
            int start=url.indexOf("book_detail/")+12;
            bookId=url.substring(start);
            bookId=bookId.substring(0,bookId.indexOf("/"));
            OfflineBean bean = dbDao.getOfflineBeanById(bookId);
            // State 2 sends code 1, state -1 sends 4 and any other state sends 2; with no local
            // record the page is left unchanged.
            if (bean != null) {
                if (bean.state == 2) {
                    webView.loadUrl("javascript:changeImage(1)");
                } else if (bean.state == -1) {
                    webView.loadUrl("javascript:changeImage(4)");
                } else {
                    webView.loadUrl("javascript:changeImage(2)");
                }
            }
        }
    }

    private void handlerAddState(String url) {
        if (!TextUtils.isEmpty(url)) {
            // "paper_detail/" is 13 chars long. The segment after it, up to the next slash, is the
            // paper id, and a saved subscription marks the page with code 1.
            int start=url.lastIndexOf("paper_detail/")+13;
            String  paper_id=url.substring(start);
            paper_id=paper_id.substring(0,paper_id.indexOf("/"));
            DingyueBean bean=dbDao.getDingyueBeanById(paper_id);
            if (bean!=null) {
                webView.loadUrl("javascript:changeImage(1)");
            }
        }
    }

    /**
     * 从网页中获取书籍URL
     *
     * @param url
     */
    private void getBookData(String url, boolean isDown) {
        // A download needs a network and either Wi-Fi or the setting that allows mobile-data
        // downloads; otherwise a dialog explains the problem and nothing else happens. Plain adds
        // skip both checks.
        if (isDown) {
            if (!WifiUtil2.isNetworkAvailable(this)) {
                PublicDialogUtil.showDialogOneBtn2(this, "添加失败，请打开网络进行下载", "确定");
                return;
            }
            if (!(WifiUtil.isWifiActive(act) || WifiUtil.isAllowDownNet(act))) {
                PublicDialogUtil.showDialogOneBtn2(this, "添加失败，请打开无线网络或到APP个人中心的下载设置中选择\"允许移动网络下下载\"",
                        "确定");
                return;
            }
        }
        String id = url.substring(url.lastIndexOf("/") + 1);
        OfflineBean bean = dbDao.getOfflineBeanById(id);
        // A known book shows the "already downloaded" toast. For a download, state 0 restarts its
        // task and sends code 2, state 2 sends 1 and other states send 2; a plain add sends 4.
        if (bean != null) {    //已存在
            ToastUtil.show(act, R.string.has_down);
            if (isDown) {
                if (bean.state == 0) {
                    fileDownManager.startTask(bean.fileId);
                    webView.loadUrl("javascript:changeImage(2)");
                } else if (bean.state == 2) {
                    webView.loadUrl("javascript:changeImage(1)");
                } else {
                    webView.loadUrl("javascript:changeImage(2)");
                }
            } else {
                webView.loadUrl("javascript:changeImage(4)");
            }
        } else {    //不存在，获取详情
            String s = "http://api.readerapp.example:50065/reader/get_book_info/$book_id";
            final String url_ = s.replace("$book_id", id);
            tags.add(url_);
            dataManager.getBookDetail(url_,url_,id,new LoadDataManager.ResultListener<OfflineBean>() {
                @Override
                public void result(OfflineBean detail) {
                    // A detail with an empty title is treated as a failure.
                    if (detail != null && !TextUtils.isEmpty(detail.title)) {
                        detail.path = ConstantUtil.getDownFileName(detail.fileId);
                        detail.url = "http://api.readerapp.example:50065/reader/get_book_datas/$book_id".replace("$book_id", detail.fileId);
                        detail.detail_url = "http://shop.readerapp.example/book_detail_" + id + ".html";
                        // The download task gets the file id, the data URL and the local path
                        // built just above.
                        FileDownLoad downLoad = new FileDownLoad(act, detail.fileId, detail.url, detail.path, 30);
                        // A download saves the record in state 3 and queues the task. A plain add
                        // saves state 0 and registers the task marked as not needing a download.
                        if (isDown) {
                            detail.state = 3;
                            dbDao.saveOffineBean(detail);
                            fileDownManager.addTask(downLoad);
                            webView.loadUrl("javascript:changeImage(2)");
                        } else {
                            detail.state = 0;
                            dbDao.saveOffineBean(detail);
                            downLoad.setIsNeedDown(false);
                            fileDownManager.addNormalTask(downLoad);
                            webView.loadUrl("javascript:changeImage(4)");
                        }
                        String str = "添加书籍成功！\n\n已加入到书架-我的图书";
                        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
                        // Same 20-char layout as the paper dialog: indices 0 to 6 take the first
                        // colour and 8 to 19 take the grey.
                        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00B5C6")), 0, 7, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);
                        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#707070")), 8, 20, Spannable
                                .SPAN_EXCLUSIVE_EXCLUSIVE);

                        dialog = PublicDialogUtil.showDialogOneBtn(act, stringBuilder, "知道了", new PublicDialogUtil.IOnclickBtn() {
                            @Override
                            public void onClick(int indexBtn) {
                                dialog.dismiss();
                            }
                        });
                    } else {
                        ToastUtil.show(act, R.string.book_detail_error);
                    }
                }
            });
        }
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_title_left_iv://返回
                    finish();
                    break;
            }
        }
    };
    /**
     * Routes link clicks by substring, and the first match wins, so order matters: a URL
     * containing both "add_paper" and "add_book" is handled as a paper.
     */
    private WebViewClient client = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.i("mytest","url"+url);
            // Returning true stops the WebView from loading the URL itself; only the final branch
            // lets the base class decide.
            boolean res = true;
            if (url.contains("back_book")) {//返回
                finish();
            } else if (url.contains("add_paper")) {//报纸url
                getPaperData(url);
            } else if (url.contains("download_book")) {//下载图书
                getBookData(url, true);
            } else if (url.contains("add_book")) {//订购图书
                getBookData(url, false);
            } else if (url.contains("read_book")) {//阅读图书
                readBook(url);
            }else if(url.contains("target=_blank")){
                OpenTargetActivityUtils.openBrowserActivity(act,false,"",url);
            } else {
                // A normal navigation hides the error view and picks a cache mode for the new URL
                // before it loads.
                errorV.setVisibility(View.GONE);
                mode = WebViewCacheUtil.setWebViewCacheMode(view, url);
                res = super.shouldOverrideUrlLoading(view, url);
            }
            return res;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A loading dialog covers each page load until onPageFinished hides it.
            showLoadDialog();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            // The error view stays visible until the next normal navigation hides it.
            errorV.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            hideLoadDialog();
            // After a detail page loads, it is sent the code that matches the local record of its
            // book or paper.
            if(url.contains("book_detail")){
                handlerDownState(url);
            }
            if(url.contains("paper_detail")){
                handlerAddState(url);
            }
            if(mode== 2){
                WebViewCacheUtil.setWebViewCacheFlag(url);
            }
        }
    };

    /**
     * 取消网络请求
     */
    private void cancelRequet() {
        // Cancels every request tag collected by the handlers, including repeated ones.
        for (String tag : tags) {
            dataManager.cancelRequest(tag);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled and the receiver is unregistered, so no callback reaches
        // this finished screen.
        cancelRequet();
        broadcastUtil.unRegisterBroadcast();
    }
}
