/*
 * Shows the book home page in a WebView inside a pull-to-refresh container. The refresh listener
 * is the only path that loads the home page: initView calls it once for the first load, and each
 * later pull calls it again. The shared mode field carries the cache mode chosen for the latest
 * navigation to onPageFinished. onPageFinished sets the cache flag for a URL only when that URL
 * was fetched with LOAD_NO_CACHE. Both load errors and finished pages end the pull indicator.
 */
package com.bratevel.ninestar.reader.Fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bratevel.ninestar.base.BaseFragment;
import com.bratevel.ninestar.reader.R;
import com.bratevel.ninestar.url.URLUtils;
import com.bratevel.ninestar.utils.ConstantUtil;
import com.bratevel.ninestar.utils.OpenTargetActivityUtils;
import com.bratevel.ninestar.utils.WebViewCacheUtil;
import com.bratevel.pull.view.OnRefreshListener;
import com.bratevel.pull.view.PullToRefreshView;

public class BooksFragment extends BaseFragment {

	private WebView webView;
	/**
	 * False until the first load has run; after that, every pull bypasses the cache.
	 */
	private boolean isRefresh = false;
	private int mode;//webview缓存模式
	private PullToRefreshView refreshView;
	OnRefreshListener refreshListener;
	
	@Override
	protected View getRootView(LayoutInflater inflater) {
		if (isRootViewNull()) {
			rootView = inflater.inflate(R.layout.fragment_bookstore, null);
		}
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initView();
	}
	
	private void initView() {
		refreshView = (PullToRefreshView) findViewById(R.id.pulltorefresh);
		refreshListener = new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				if (isRefresh) {
					mode = WebSettings.LOAD_NO_CACHE;
					webView.getSettings().setCacheMode(mode);
				} else {
					// On the first load, WebViewCacheUtil picks the cache mode for the home URL,
					// and the result is kept in mode so that onPageFinished can tell whether the
					// page came from the network.
					mode = WebViewCacheUtil.setWebViewCacheMode(webView, URLUtils.getBooksHomePageUrl());
					isRefresh = true;
				}
				webView.loadUrl(URLUtils.getBooksHomePageUrl());
			}

			@Override
			public void onLoadMore(String url) {
			}
		};
		refreshView.setOnRefreshListener(refreshListener);
		
		webView = (WebView) findViewById(R.id.fr_bookstore_wv);
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		//开启应用缓存
		settings.setAppCacheEnabled(true);
		//设置应用缓存的路径
		String cachePath = ConstantUtil.getCachePath();
		settings.setAppCachePath(cachePath);
		// The client is set before the first load below so that the first load's finish or error
		// also ends the pull indicator; the listener reads webView, so that call can only come
		// after the WebView is found here.
		webView.setWebViewClient(client);
		
		//加载网页
		refreshListener.onRefresh();
	}
	
	private WebViewClient client = new WebViewClient() {

		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			boolean canWeb = true;
			// Links that carry target=_blank open in a separate browser activity and return true,
			// so this WebView stays on its page. Other links get a cache mode chosen for their own
			// URL, which overwrites mode, and then the default handling, which lets the WebView
			// load them.
			if(url.contains("target=_blank")) {
				OpenTargetActivityUtils.openBrowserActivity(act, false, "", url);
				canWeb = true;	
			} else {
				//设置应用缓存机制
				mode = WebViewCacheUtil.setWebViewCacheMode(view, url);
				canWeb = super.shouldOverrideUrlLoading(view, url);
			}
			return canWeb;
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Replaces the failed page with a centered inline failure notice and stops the pull
			// indicator.
			view.loadDataWithBaseURL("file:///sdcard/", "<!DOCTYPE html> <html xmlns=\"http://www.w3.org/1999/xhtml\" > <head> <style>body{text-align:center}</style></head><body>加载失败，请检查网络</body></html> ", "text/html", "utf-8", "");
			refreshView.onRefreshComplete();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			refreshView.onRefreshComplete();
			//设置应用缓存完成标志
			if(mode == WebSettings.LOAD_NO_CACHE) {
				WebViewCacheUtil.setWebViewCacheFlag(url);
			}
		}
		
		
	};
	
	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}

	public void refresh() {
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		removeRootView();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
