/*
 * Wraps a MyWebView in an inflated layout with a progress indicator, a remaining-pages label and a
 * page-number label, and acts as that web view's listener. Callers pass chapter HTML through
 * setData. When the web view reports its page position back through setCurrPage, the labels update
 * and the indicator is hidden half a second later.
 */
package com.bratevel.common.epub.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bratevel.epublibrary.R;

public abstract class MyWebPageView extends RelativeLayout implements MyWebView.IMyWebView {

	private int page;
	private TextView pageTv,numTv;

	private MyWebView webview;

	private View pbar;



	public MyWebPageView(Context context) {
		super(context);
		initview();
	}

	/**
	 * 添加视图，初始化程序
	 *
	 *
	 */
	private void initview() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		// Inflated without a parent; the match-parent params on the next lines size it inside this
		// layout.
		View view = inflater.inflate(R.layout.epub_view_read_conten, null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(view, params);
		webview = (MyWebView) view.findViewById(R.id.epub_read_content_mwebview);
		webview.setOnLongClickListener(new OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				// Returning true consumes the long press, so the WebView's own long-press handling
				// does not run.
				return true;
			}
		});
		pbar = view.findViewById(R.id.epub_read_content_mprogressbar);
		webview.setIMyWebView(this);
		pageTv=(TextView) view.findViewById(R.id.epub_read_content_page_tv);
		numTv=(TextView) view.findViewById(R.id.epub_read_content_number_tv);
	}


	/**
	 * 设置数据，对应参数为：数据，页码,该页码中已阅读到的页数
	 *
	 * @param data
	 *            要加载的数据
	 * @param page
	 *            加载到viewpager的位置
	 * @param cPage
	 *            该位置的页面已阅读到的页数
	 */
	public void setData(String data, int page,int cPage) {
		this.page = page;
		webview.showData(data, cPage);
		// With empty or null content the indicator stays visible until a later setCurrPage call
		// hides it.
		if(TextUtils.isEmpty(data)){
			pbar.setVisibility(View.VISIBLE);
		}
	}
	public void showPbar(){
		pbar.setVisibility(View.VISIBLE);
	}
	/**
	 * 获得当前阅读页数的变化
	 */
	@Override
	public void setCurrPage(int currPage, int totalPage) {
		// Counts the pages after the zero-based current one; e.g. currPage 2 with totalPage 5
		// gives 5 - 3 = 2 left, and the number label shows 3.
		String str="本篇还剩"+(totalPage-(currPage+1))+"页";
		pageTv.setText(str);
		numTv.setText(currPage+1+"");
		// Hiding waits 500 ms, the same length as the page-snap animation in MyWebView.
		postDelayed(new Runnable() {
			
			@Override
			public void run() {
				pbar.setVisibility(View.GONE);
			}
		}, 500);
	}

	/**
	 * 得到viewpager的页码
	 *
	 * @return
	 */
	public int getPage() {
		return page;
	}

	public boolean isSuperViewHasNext() {
		// True when the web view is on its last page.
		return webview.hasNextPage();
	}

	public boolean isSuperViewHasPre() {
		// True when the web view is on its first page.
		return webview.hasPerPage();
	}
	public void scrolToLastPage(){
		webview.scrollToLastPage();
	}
	public int getTotalPage(){
		return webview.getTotalPage();
	}
	public MyWebView getMyWebView() {
		return webview;
	} 
}
