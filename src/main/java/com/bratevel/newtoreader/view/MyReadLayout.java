/*
 * Puts a ScrollView holding the article content behind this layout's own children, then looks up
 * its views once inflation ends. Clicks are wired here: the head image and WebView images go to
 * the image listener, the error text to the reload listener, and the menu items and back key to
 * the menu listener. setListeners must run before the user can click or press back, since the
 * handlers call the listeners directly. Content arrives through setHeader, then setContent or
 * showLoadFailed, showImage and addComments. Script calls only act on a page that setContent has
 * loaded.
 */
package com.bratevel.newtoreader.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bratevel.com.common.loadbitmap.BitmapLoadUtil;
import com.bratevel.common.adapter.CommentAdapter;
import com.bratevel.common.bean.TextInfoBean;
import com.bratevel.sdk.R;

import java.util.List;

/**
 * 文章阅读页: 头图、摘要、标题, WebView 中的正文, 加载失败后点击重新加载, 评论列表和菜单栏.
 * <p>
 * The page content (layout bratevel_new_scroll_reader_content_sub_linearlayout) is put into a
 * ScrollView behind this layout's own XML children, which hold the menu bar (menu_linear_one_rl,
 * menu_linear_three_rl, menu_linear_five_rl, menu_linear_jx_mulu_iv, menu_linear_four_iv).
 * Images in the article HTML report their src through the JavaScript interface "imagelistener"
 * (onImageClick); showImage finds an image by its element id.
 */
public class MyReadLayout extends RelativeLayout {

	/** 阅读方式, 由 NewReaderActivity 设置: 3 为离线 */
	public static int readFlag;

	/** 给正文的每张图片加上点击, 点击时把图片的 src 交给 imagelistener */
	private static final String IMAGE_CLICK_SCRIPT = "var imgs=document.getElementsByTagName('img');"
			+ "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imagelistener.onImageClick(this.src);};}";

	private ScrollView scrollView;
	private ImageView headImage;
	private View tagLayout;
	private TextView tagText;
	private TextView titleText;
	private TextView errorText;
	private View loadingBar;
	private WebView webView;
	private View commentHeader;
	private ListView commentList;
	private CommentAdapter commentAdapter;

	private OnMenuActionListener menuListener;
	private ReloadListener reloadListener;
	private ImageClickListener imageListener;

	public MyReadLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		scrollView = new ScrollView(getContext());
		LayoutInflater.from(getContext()).inflate(R.layout.bratevel_new_scroll_reader_content_sub_linearlayout, scrollView);
		// Index 0 makes the scroll view the first child, so it is drawn beneath the menu bar from
		// the XML.
		addView(scrollView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		headImage = (ImageView) findViewById(R.id.reader_content_imagview);
		tagLayout = findViewById(R.id.reader_content_tag_ll);
		tagText = (TextView) findViewById(R.id.reader_content_tag_textview);
		titleText = (TextView) findViewById(R.id.reader_content_textview_title);
		errorText = (TextView) findViewById(R.id.reader_content_textview_error);
		loadingBar = findViewById(R.id.reader_loading_bar);
		webView = (WebView) findViewById(R.id.reader_content_webview);
		commentHeader = findViewById(R.id.reader_content_reader_comment_header_ll);
		commentList = (ListView) findViewById(R.id.comment_listview);

		// 头图是第一张媒体图片
		headImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				imageListener.onClick(v, null);
			}
		});
		errorText.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				errorText.setVisibility(View.GONE);
				loadingBar.setVisibility(View.VISIBLE);
				// Switches to the loading state before asking for a reload; setContent or
				// showLoadFailed ends that state.
				reloadListener.onReload();
			}
		});
		OnClickListener menuClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				menuListener.onMenuClick(v);
			}
		};
		// One listener serves every item, and the receiver tells them apart by the clicked view.
		findViewById(R.id.menu_linear_one_rl).setOnClickListener(menuClick);
		findViewById(R.id.menu_linear_three_rl).setOnClickListener(menuClick);
		findViewById(R.id.menu_linear_five_rl).setOnClickListener(menuClick);
		findViewById(R.id.menu_linear_jx_mulu_iv).setOnClickListener(menuClick);

		WebSettings settings = webView.getSettings();
		// JavaScript must be on for the image click script and for executeScript.
		settings.setJavaScriptEnabled(true);
		settings.setAllowFileAccess(true);
		// Exposed to page scripts as window.imagelistener; only methods marked
		// @JavascriptInterface can be called from the page.
		webView.addJavascriptInterface(new Object() {
			@JavascriptInterface
			public void onImageClick(final String src) {
				// 由 JavaScript 线程调用, 回到界面线程再通知
				post(new Runnable() {
					@Override
					public void run() {
						imageListener.onClick(webView, src);
					}
				});
			}
		}, "imagelistener");
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				// Runs after each page load, since handlers go only on img elements present at
				// that moment.
				executeScript(IMAGE_CLICK_SCRIPT);
			}
		});
		webView.setOnKeyListener(new OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Back is consumed on both key down and key up, and onBack runs once, on release.
				// Other keys go on to the WebView.
				if (keyCode != KeyEvent.KEYCODE_BACK) {
					return false;
				}
				if (event.getAction() == KeyEvent.ACTION_UP) {
					menuListener.onBack();
				}
				return true;
			}
		});
	}

	public void setListeners(OnMenuActionListener menuListener, ReloadListener reloadListener,
			ImageClickListener imageListener) {
		this.menuListener = menuListener;
		this.reloadListener = reloadListener;
		this.imageListener = imageListener;
	}

	/** 头部: 图片(没有则隐藏)、摘要(没有则隐藏)、标题 */
	public void setHeader(String imgUrl, String summary, String title) {
		// A null or empty URL hides the image.
		if (TextUtils.isEmpty(imgUrl)) {
			headImage.setVisibility(View.GONE);
		} else {
			headImage.setVisibility(View.VISIBLE);
			BitmapLoadUtil.display(headImage, imgUrl);
		}
		tagLayout.setVisibility(TextUtils.isEmpty(summary) ? View.GONE : View.VISIBLE);
		// Text is set even when the summary is hidden, so an empty summary clears old text.
		tagText.setText(summary);
		titleText.setText(title);
	}

	/** 显示正文; 本地图片以文件路径写在 html 里 */
	public void setContent(String html) {
		loadingBar.setVisibility(View.GONE);
		errorText.setVisibility(View.GONE);
		webView.setVisibility(View.VISIBLE);
		webView.loadDataWithBaseURL("file:///", html, "text/html", "utf-8", null);
	}

	public void showLoadFailed() {
		loadingBar.setVisibility(View.GONE);
		webView.setVisibility(View.GONE);
		errorText.setVisibility(View.VISIBLE);
	}

	/** 图片下载完成: 把 id 为 imgId 的图片换成本地文件 */
	public void showImage(String imgId, String path) {
		executeScript("var img=document.getElementById('" + imgId + "');if(img){img.src='file://" + path + "';}");
	}

	public void addComments(List<TextInfoBean> list) {
		// Created on first use and kept, so later lists go to the same adapter.
		if (commentAdapter == null) {
			commentAdapter = new CommentAdapter(getContext());
			commentList.setAdapter(commentAdapter);
		}
		commentAdapter.addComments(list);
	}

	public void setTextSize(int size) {
		// Affects only the page now loaded; a new setContent starts from the html's own size.
		executeScript("document.body.style.fontSize='" + size + "px';");
	}

	/** 翻页时的视差: 页内的内容横向移动 x 像素 (菜单栏随页面走) */
	public void setOffset(float x) {
		scrollView.setTranslationX(x);
	}

	/** 菜单第三项: 滚动到评论 */
	public void onMenuThreeClick() {
		scrollView.smoothScrollTo(0, commentHeader.getTop());
	}

	public void executeScript(String js) {
		// Runs the script in the current page through a javascript: URL.
		webView.loadUrl("javascript:" + js);
	}

	/** 收藏状态显示在菜单第四项 */
	public void setFavorite(boolean isFav) {
		findViewById(R.id.menu_linear_four_iv).setSelected(isFav);
	}
}
