/*
 * Shows one chapter of HTML as horizontal pages that the user flips by dragging, flinging or
 * tapping a screen edge. showData loads the content, and a later navigation to a URL containing
 * "openurl" carries the content width, from which totalPage is computed. mCurScreen and totalPage
 * are the shared state: movement methods change mCurScreen, scroll to multiples of the view width
 * through a Scroller that computeScroll advances, and report the position to the IMyWebView
 * listener. Moving past the first or last page hands control to the listener's preWebView or
 * nextWebView.
 */
package com.bratevel.common.epub.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Scroller;
import android.widget.Toast;

public class MyWebView extends WebView {
	/**
	 * mimeType and encoding are passed to loadDataWithBaseURL in showData.
	 */
	public  String mimeType = "text/html";
	public String baseUrl = "file:///sdcard/";
	public String encoding = "UTF-8";
	private int mCurScreen = 0;//当前页码
	private int totalPage = 0;//总页数
	/**
	 * Minimum release speed, in pixels per second, that flips a page.
	 */
	private final int SNAP_VELOCITY = 300;
	private Scroller scroller;//滚动器
	private VelocityTracker velocityTracker;//控制手势滑动的灵敏度
	float downX;//按下时X坐标值
	/**
	 * X of the previous touch event; each move scrolls by the distance since it.
	 */
	private float lastX;
	private IMyWebView iMyweb;//耦合webview的接口
	private GestureDetector gesture;//处理单击手势

	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyWebView(Context context) {
		super(context);
		init(context);
	}

	public void setIMyWebView(IMyWebView web){
		this.iMyweb=web;
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		WebSettings setting = getSettings();
		setting.setJavaScriptCanOpenWindowsAutomatically(true);
		setting.setJavaScriptEnabled(true);//是否支持javascript，默认是false
		// These two setters exist from API 16 on; earlier versions skip the block.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			setting.setAllowFileAccessFromFileURLs(false);
			setting.setAllowUniversalAccessFromFileURLs(false);
		}
		setting.setPluginState(WebSettings.PluginState.ON);//设置是否支持plugin
		setWebChromeClient( new MyWebChromeClient());//设置WebChromeClient,用于本文浏览器默认行为设置
		setWebViewClient(new MyWebViewClient());
		gesture=new GestureDetector(context, new MyGestureDetector());
		setWebviewBackGroud(false);
		//关闭硬件加速
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		// 定义js回调函数名称，提供给html中的js脚本调用
		addJavascriptInterface(new JSInterface(), "control");
	}

	/**
	 * htnml页面js暴露给安卓的调用类
	 */
	public final class JSInterface {

		@JavascriptInterface
		// 添加js脚本，声明可访问的安卓方法
		public void log(String str) {
			// Messages from page script calls to control.log(...) go to Logcat under the tag
			// "test".
			Log.i("test", str);
		}
	}

	/**
	 * MyWebView的全部唯一接口
	 */
	public interface IMyWebView {
		/**
		 * 设置当前页码
		 */
		void setCurrPage(int currPage, int totalPage);

		/**
		 * 点击某个html的执行方法
		 */
		void openHtml(String id);

		/**
		 * preview跳转到上一个页面
		 */
		void preWebView();

		/**
		 * 单击页面中间时执行的方法
		 */
		void doSingleTapUp();

		/**
		 * 获取当前文件的路径
		 * @return
		 */
		String getFilePath();

		/**
		 * nextview跳转到下一个页面
		 */
		void nextWebView();

		/**
		 * 获取当前webview的宽度
		 * @return
		 */
		int getwebviewwidth();
	}

	/**
	 * 获得页面总页数，该值在shouldOverrideUrlLoading中被赋值
	 * @return
	 */
	public int getTotalPage() {
		return totalPage;
	}

	/**
	 * 自动滚到当前页面
	 */
	public void  snapToDestination() {
		// Used when a release is too slow to flip: animates back to the page mCurScreen already
		// holds.
		snapToScreen(mCurScreen);
	}

	/**
	 * 滑到下一页,如果已经是最后一页,通知preview滑到下个页面
	 * 
	 */
	public void moveRight() {
		// Keeps mCurScreen within 0..totalPage-1; at the last page, or while totalPage is still 0,
		// the listener is asked for the next chapter instead.
		if (mCurScreen < totalPage - 1) {
			mCurScreen++;
			snapToScreen(mCurScreen);
		} else {
			if (iMyweb != null) {
				iMyweb.nextWebView();
			}
		}
	}

	/**
	 * 滑到上一页，如果已经是第一页，通知preview滑到上一个页面
	 * 
	 */
	public void moveLeft() {
		// At page 0 the listener is asked for the previous chapter instead.
		if (mCurScreen > 0) {
			mCurScreen--;
			snapToScreen(mCurScreen);
		} else {
			if (iMyweb != null) {
				iMyweb.preWebView();
			}
		}
	}

	/**
	 * 滑到指定的页面
	 * 
	 * @param whichScreen
	 *            目标页码
	 */
	public synchronized void snapToScreen(int whichScreen) {
		mCurScreen = whichScreen;
		// Distance from the current scroll to the target page's left edge; e.g. width 1080, page 2
		// and scrollX 1500 give 2160 - 1500 = 660 px, animated over 500 ms.
		int delta = getWidth() * mCurScreen - getScrollX();
		scroller.startScroll(getScrollX(), 0, delta, 0, 500);
		// Reports the page to the listener; for nonzero pages setCurrPage also sets the scroll
		// position directly.
		setCurrPage(mCurScreen, totalPage); 
		// The redraw calls computeScroll, which advances the Scroller frame by frame.
		postInvalidate();
	}
	public int getMCurScreen() {
		return mCurScreen;
	}

	public void setMCurScreen(int mCurScreen) {
		this.mCurScreen = mCurScreen;
		// Only updates the index and notifies; scrolling happens only for nonzero pages, inside
		// setCurrPage.
		setCurrPage(mCurScreen, totalPage);
		
	}

	private void setLastPosition(MotionEvent ev) {
		lastX = ev.getX();
	}
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		/**
		 * 单击手势交给gesture处理，翻页由滑动速度决定
		 */
		gesture.onTouchEvent(ev);
		// The tracker is created on the first event of a gesture and released on ACTION_UP.
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(ev);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Stops any running snap so a new drag starts from where the page currently sits.
			stopScroller();
			setLastPosition(ev);
			downX = ev.getX();
			break;
		case MotionEvent.ACTION_UP:
			// Speeds are in px per second. A flip needs horizontal speed over 300; otherwise the
			// view springs back to the current page.
			velocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) velocityTracker.getXVelocity();
			// 向右快速滑动翻到上一页，向左快速滑动翻到下一页
			if (velocityX > SNAP_VELOCITY && mCurScreen > 0) {
				moveLeft();
			} else if (velocityX < -SNAP_VELOCITY && mCurScreen < totalPage - 1) {
				moveRight();
			} else {
				snapToDestination();
			}
			velocityTracker.recycle();
			velocityTracker = null;
			break;
		case MotionEvent.ACTION_MOVE:
			// Drag distance since the previous event; e.g. a finger moving from x 500 to 470 gives
			// 30, scrolling the view 30 px further right, toward the next page.
			float moveX = lastX - ev.getX();
			scrollBy((int) moveX, 0);
			setLastPosition(ev);
			// Move events are consumed here and not passed to WebView, so its own scrolling does
			// not also move the content.
			return true;
		default:
			break;
		}
		return super.onTouchEvent(ev);
	}
	/**
	 * 因为页面动画只水平滚动，所以不允许纵向滚动
	 */
	@Override
	public void scrollTo(int x, int y) {
		super.scrollTo(x, 0);
	}

	@Override
	public void computeScroll() {
		// Each frame applies the Scroller's position and requests another frame until the
		// animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * 是否已是最后一页
	 */
	public boolean hasNextPage() {
		// True only on the last page; while totalPage is 0 the check compares against -1.
		return mCurScreen == (totalPage - 1);
	}

	/**
	 * 是否已是第一页
	 * @return
	 */
	public boolean hasPerPage() {
		return mCurScreen == 0;
	}

	public boolean getAnimIsStop() {
		return scroller.isFinished();
	}

	public int getMCurSreen() {
		return mCurScreen;
	}



	/**
	 * 停止动画
	 */
	private void stopScroller() {
		if (!scroller.isFinished()) {
			scroller.abortAnimation();
		}
	}

	/**
	 * 滚到最后一页
	 */
	public void scrollToLastPage() {
		// With one page or none nothing is scrolled; the jump is immediate and the listener is not
		// notified.
		if (totalPage > 1) {
			mCurScreen = totalPage - 1;
			scrollTo((totalPage - 1) * getWidth(), 0);
		}
	}

	/**
	 * 滚到指定页数
	 * @param page
	 */
	public void scrollToTargetPage(int page) {
		mCurScreen = page;
		// Jumps without animation and without clamping page to totalPage.
		scrollTo(mCurScreen * getWidth(), 0);
	}

	/**
	 * 获得页面宽度，由接口提供
	 * @return
	 */
	public int getpagewidth() {
		// Without a listener the width is 0.
		return iMyweb != null ? iMyweb.getwebviewwidth() : 0;
	}

	/**
	 * 单击执行的方法
	 */
	public void doSingleTapUp() {
		if (iMyweb != null) {
			iMyweb.doSingleTapUp();
		}
	}

	/**
	 * 通过接口获得文件路径，没有时返回空字符串
	 * @return
	 */
	public String getFilePath() {
		String str = "";
		if (iMyweb != null) {
			str = iMyweb.getFilePath();
		}
		// A null path from the listener also yields an empty string.
		return (str == null) ? "" : str;
	}

	/**
	 * 设置当前页的页码，并滚到该页
	 * @param currPage
	 * @param totalPage
	 */
	public void setCurrPage(int currPage, int totalPage) {
		if (iMyweb != null) {
			iMyweb.setCurrPage(currPage, totalPage);
		}
		if (currPage != 0) {
			// Page 0 is not scrolled here; higher pages are clamped to the last one, e.g. currPage
			// 7 with totalPage 5 scrolls to page 4.
			scrollToTargetPage(currPage > totalPage - 1 ? totalPage - 1
					: currPage);
		}

	}

	/**
	 * 打开指定id的html
	 * @param id
	 */
	public void openToTargetHtml(String id) {
		if (iMyweb != null) {
			iMyweb.openHtml(id);
		}
	}

	/**
	 * 呈现数据data的方法。
	 * @param data
	 * @param mCpage
	 */
	public void showData(String data, int mCpage) {
		// totalPage stays 0 until the openurl callback for the new content sets it; mCpage is kept
		// so that callback can restore this page.
		mCurScreen = mCpage;
		totalPage = 0;
		scrollTo(0, 0);
		String temp = getFilePath();
		if (data != null) {
			data = data.replace("src=\"../", "src=\"file://" + temp);
		}
		loadDataWithBaseURL("file://" + temp, data, mimeType, encoding, "");
	}

	public void setWebviewBackGroud(boolean isNight) {
		// Color.alpha(0) is 0, so the background is set fully transparent whatever isNight is.
		setBackgroundColor(Color.alpha(0));
	}
	/**
	 * 改变尺寸，引进了css方法
	 * @param size
	 */
	public void changeSize(int size) {

		// For size 18 the call becomes javascript:commonCSSRule('body','font-size: 18px' ).
		String value="'font-size: "+size+"px' ";
		loadUrl("javascript:commonCSSRule('body',"+value+")");
	}
	/**
	 * 改变文字颜色，调用js方法
	 * @param color
	 * @param isNight
	 */
	public void changeColor(String color, boolean isNight) {

		setWebviewBackGroud(isNight);
		// Passes a selector list, the color and isNight as quoted string arguments to the page's
		// changeColor function.
		String sele="'html, body, div, p, a, span, h1, h2, h3'"+ ", " + "'" +  color  + "','" + isNight + "'";
		loadUrl("javascript:changeColor("+sele+")");
	}
	/**
	 * 添加书签方法，js方法
	 * @param id
	 */
	public void addBookmark(String id) {
		// id goes into the script unquoted, so it must already be a valid script expression;
		// changeLineHeight treats value the same way.
		loadUrl("javascript:addBookmark("+id+")");
	}
	/**
	 * 改变行间距，css方法
	 * @param value
	 */
	public void changeLineHeight(String value) 
	{
		loadUrl("javascript:changeLine("+value+")");
	}
	
	/**
	 * 内部实现的GetsturDetector，处理单击翻页
	 */
	private class MyGestureDetector extends
		GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			// The left and right fifths of the width flip pages; e.g. with width 1000, taps beyond
			// x 800 go forward, taps below 200 go back, and the middle goes to the listener.
			if (e.getX() > getWidth()*4 / 5) {
				moveRight();
			} else if (e.getX() < getWidth()/5) {
				moveLeft();
			} else {
				doSingleTapUp();
			}
			return true;
		}
	}
	
	/**
	 * 浏览MyWebView加载文章网页的WebViewClient
	 * 处理onpagestarted方法和shouldoverView
	 */
	private class MyWebViewClient extends WebViewClient {
		/**
		 * 拦截所有url：openurl用于计算总页数，file链接用于打开对应的html
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String surl) {
			Log.e("mg", "url:" + surl);
			if (surl.contains("openurl")) {
				// The text after the first '=' is read as the content width; e.g. openurl=2150
				// with page width 1080 gives ceil(1.99) = 2 pages.
				String tempWidth = surl.substring(surl.indexOf("=") + 1);
				totalPage = (int) Math.ceil((Float.valueOf(tempWidth) / getpagewidth()));
				// A zero width result still counts as one page.
				if (totalPage <= 0) {
					totalPage = 1 ;
				}
				// Restores the page stored by showData now that the count is known, clamped to the
				// last page.
				setCurrPage(mCurScreen, totalPage);
			}

			else {
				try {
					// Other file links open the html named after the last '/', without its "#" anchor.
					if (surl.startsWith("file")) {
						String htmlId = surl.substring(surl.lastIndexOf("/") + 1).split("#")[0];
						openToTargetHtml(htmlId);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Returning true keeps every URL, matched or not, from loading in this view.
			return true;
		}

		/**
		 * 开始加载
		 * 
		 * @param view
		 * @param url
		 * @param favicon
		 */
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		/**
		 * 加载结束
		 * 
		 * @param view
		 * @param url
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			// 加载完毕后调用js方法
			loadUrl("javascript:openUrl()");
		}
	}
	
	/**
	 * 用于浏览阅读页面，浏览webview的chromeclient
	 * 重写js弹出提示框
	 */
	class MyWebChromeClient extends WebChromeClient{

		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			// Alerts appear as a toast; confirming the result lets the script continue, and
			// returning true suppresses the default dialog.
			Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
			result.confirm();
			return true;
		}

		/**
		 * The empty override ignores requests to show a custom view.
		 */
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
		}
		
	}
}
