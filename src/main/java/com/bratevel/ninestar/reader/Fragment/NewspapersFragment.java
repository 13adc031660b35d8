/*
 * Hosts the newspaper home page in a WebView inside a pull-to-refresh view and turns some page
 * links into native actions. The first refresh, run once from initView, lets WebViewCacheUtil pick
 * the cache mode; every later pull forces LOAD_NO_CACHE, and onPageFinished records pages loaded
 * that way. Links containing "add_paper" start a two-step subscribe: getPaperDetail fetches the
 * paper by the id at the end of the link, then addPaper registers it on the server. On success
 * addPaper shows a confirmation, updates the page's image and saves the bean locally. Links marked
 * target=_blank open in the app's browser activity.
 */
package com.bratevel.ninestar.reader.Fragment;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevel.ninestar.base.BaseFragment;
import com.bratevel.ninestar.beans.DingyueBean;
import com.bratevel.ninestar.db.DBHanlderDao;
import com.bratevel.ninestar.manager.LoadDataManager;
import com.bratevel.ninestar.manager.LoadDataManager.ResultListener;
import com.bratevel.ninestar.reader.R;
import com.bratevel.ninestar.url.URLUtils;
import com.bratevel.ninestar.utils.ConstantUtil;
import com.bratevel.ninestar.utils.OpenTargetActivityUtils;
import com.bratevel.ninestar.utils.WebViewCacheUtil;
import com.bratevel.pull.view.OnRefreshListener;
import com.bratevel.pull.view.PullToRefreshView;
import com.bratevel.util_library.PublicDialogUtil;
import com.bratevel.util_library.PublicDialogUtil.IOnclickBtn;
import com.bratevel.util_library.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class NewspapersFragment extends BaseFragment {
	private WebView  webView;
	private LoadDataManager dataManager;
	private DBHanlderDao dbDao;
	private Dialog dialog;
	/**
	 * Keys of the requests sent by this fragment; entries are only ever added.
	 */
	private List<String> tags = new ArrayList<String>();
	/**
	 * Cache mode of the latest load, compared in onPageFinished.
	 */
	private int    mode ;
	/**
	 * False until the first onRefresh, which separates the initial load from user pulls.
	 */
	private boolean isRefresh;
	private PullToRefreshView refreshView;
	OnRefreshListener refreshListener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dataManager=LoadDataManager.getInstance(getActivity());
		dbDao = DBHanlderDao.getInstance(getActivity());
	}

	@Override
	protected View getRootView(LayoutInflater inflater) {
		if (isRootViewNull()) {
			rootView = inflater.inflate(R.layout.fragment_newspaperoffice, null);
			initView();
		}
		return rootView;
	}

	private void initView() {
		
		refreshView = (PullToRefreshView) findViewById(R.id.pulltorefresh);
		refreshListener = new OnRefreshListener() {
			@Override
			public void onRefresh() {
				if(isRefresh){
					mode = WebSettings.LOAD_NO_CACHE;
					webView.getSettings().setCacheMode(mode);
				}else{
					mode = WebViewCacheUtil.setWebViewCacheMode(webView, URLUtils.getNewspaperHomePageUrl(getActivity()));
					isRefresh=true;
				}
				webView.loadUrl(URLUtils.getNewspaperHomePageUrl(getActivity()));
			}
			@Override
			public void onLoadMore(String nextUrl) {
				
			}
		};
		refreshView.setOnRefreshListener(refreshListener);
		 
		webView = (WebView) findViewById(R.id.fr_newspaper_wv);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setAppCacheEnabled(true);
		String cachePath = ConstantUtil.getCachePath();
		settings.setAppCachePath(cachePath);
		webView.setWebViewClient(client);
		// Starts the first load without a pull gesture; because isRefresh is still false,
		// WebViewCacheUtil picks the cache mode.
		refreshListener.onRefresh();
	}

	public void refresh(){
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	private WebViewClient client = new WebViewClient() {
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true stops the WebView from loading the URL itself. The first two branches
			// handle the link natively, and only the last one sets mode and defers to the default
			// handling.
			boolean result = true;
			if (url.contains("add_paper")) {
				getPaperData(url);
			} else if (url.contains("target=_blank")) {
				OpenTargetActivityUtils.openBrowserActivity(act, false, "", url);
			} else {
				mode=WebViewCacheUtil.setWebViewCacheMode(view, url);
				result = super.shouldOverrideUrlLoading(view, url);
			}
			return result;
		}

		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// On a load error, the page is replaced with an inline, centred failure message and
			// the pull spinner is ended.
			view.loadDataWithBaseURL(
					"file:///sdcard/",
					"<!DOCTYPE html> <html xmlns=\"http://www.w3.org/1999/xhtml\" > <head> <style>body{text-align:center}</style></head><body>加载失败，请检查网络</body></html> ",
					"text/html", "utf-8", "");
			refreshView.onRefreshComplete();
		};

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			refreshView.onRefreshComplete();
			// Only loads made with LOAD_NO_CACHE are recorded with WebViewCacheUtil.
			if(mode==WebSettings.LOAD_NO_CACHE){
				WebViewCacheUtil.setWebViewCacheFlag(url);
			}
		}
	};

	private void getPaperData(String url) {
		// The id is everything after the last '/', so a link ending "/add_paper/42" gives "42".
		// With no '/', lastIndexOf returns -1 and the whole URL is used.
		String paper_id = url.substring(url.lastIndexOf("/") + 1);
		final String updateTime = "http://reader-api.example:50065/reader/get_paper_info/$paper_id";
		String endurl = updateTime.replace("$paper_id", paper_id);
		// The finished URL serves both as the request key and as the address, and is kept in tags.
		tags.add(endurl);
		dataManager.getPaperDetail(endurl,endurl, paper_id,new ResultListener<DingyueBean>() {
			public void result(DingyueBean bean) {
				// A result counts only if the bean is non-null with a non-empty paper_id; anything
				// else shows an error toast.
				if(bean!=null &&  !TextUtils.isEmpty(bean.paper_id)){
					// paper_url is built from the id in the link before the bean is sent on and
					// saved.
					bean.paper_url=URLUtils.getPaperDetailUrl(paper_id);
					addPaper(bean);
				}else{
					ToastUtil.show(act, "获取详情错误");
				}
			}
		});
	}

	private void addPaper(final DingyueBean bean) {
		String url = "http://reader-api.example:50065/reader/add_paper_collections";
		tags.add(url);
		dataManager.addPager(url,url, bean.paper_id, new ResultListener() {
			public void result(Object o) {
				// A null result is treated as failure, and any non-null object as success.
				if (o == null) {
					ToastUtil.show(act, "订阅报纸失败");
					return;
				}
				String str = "订阅报纸成功！\n\n已加入到书架-订阅报纸";
				SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
				// The string has 20 characters. The first span covers indices 0 to 6, the
				// seven-character headline; the second covers 8 to 19, the second newline and the
				// eleven-character line after it.
				stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#00B5C6")),0, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#707070")),8, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				dialog = PublicDialogUtil.showDialogOneBtn(act, stringBuilder,"知道了", new IOnclickBtn() {
					@Override
					public void onClick(int indexBtn) {
						dialog.dismiss();
					}
				});
				// Calls the page's changeImage(1) JavaScript function, then stores the bean
				// through the same DAO whose getDingyueBeans fills the subscription grid.
				webView.loadUrl("javascript:changeImage(1)");
				dbDao.saveDingyueBean(bean);
			}
		});
	}
	
}
