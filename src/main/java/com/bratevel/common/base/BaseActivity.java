/*
 * Wraps each screen's layout in the shared bratevel_root_view frame and looks up its title bar
 * views. Subclasses can then set the left icon, middle text, right text and their click actions.
 * Touching outside an EditText hides the soft keyboard. A PopupWindowUtilt, made on first use,
 * shows and hides a loading indicator.
 */
package com.bratevel.common.base;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.util.InputUtil;
import com.bratevel.sdk.R;
import com.bratevel.util_library.PopupWindowUtilt;

/**
 * Base for screens shown inside the shared bratevel_root_view frame with a title bar. The title
 * fields are set only after a setContentView(int) or setMyContentView call.
 */
public abstract class BaseActivity extends Activity {

	protected View rootView;
	protected ImageView leftIv;
	protected TextView middleTv;
	protected TextView rightTv;

	private PopupWindowUtilt windowUtilt;

	/** 设置标题栏 */
	private void initTitle() {
		leftIv = (ImageView) rootView.findViewById(R.id.leftIv);
		middleTv = (TextView) rootView.findViewById(R.id.middleTv);
		rightTv = (TextView) rootView.findViewById(R.id.rightTv);
	}

	/**
	 * 初始化标题栏左视图
	 * 
	 * @param resId
	 * @param callback
	 */
	protected void initTitleLeft(int resId, TitleActionCallback callback) {
		if (resId != 0) {
			leftIv.setImageResource(resId);
		}
		if (callback != null) {
			leftIv.setOnClickListener(new TitleLeftClickListener(this, callback));
		} else {
			leftIv.setOnClickListener(new TitleLeftDefaultClickListener(this));
		}
	}

	/**
	 * 初始化标题栏中间视图
	 * 
	 * @param middleStr
	 * @param callback
	 */
	protected void initTitleMiddle(String middleStr, TitleActionCallback callback) {
		if (!TextUtils.isEmpty(middleStr)) {
			middleTv.setText(middleStr);
		}
		if (callback != null) {
			middleTv.setOnClickListener(new TitleMiddleClickListener(this, callback));
		}
	}

	/**
	 * 初始化标题栏右视图
	 * 
	 * @param rightStr
	 * @param callback
	 */
	protected void initTitleRight(String rightStr, TitleActionCallback callback) {
		if (!TextUtils.isEmpty(rightStr)) {
			rightTv.setText(rightStr);
		}
		if (callback != null) {
			rightTv.setOnClickListener(new TitleRightClickListener(this, callback));
		}
	}

	// 点击隐藏输入法
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// Only ACTION_DOWN is checked, and every event is still passed to super so the touch
		// reaches its target.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View currFocus = getCurrentFocus();
			if (InputUtil.isTouchOutsideEditText(currFocus, ev)) {
				InputUtil.hideSoftInput(BaseActivity.this, currFocus);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	public void setMyContentView(View view) {
		// Unlike setContentView(int), this does not set the app_bg background on the root.
		rootView = LayoutInflater.from(this).inflate(R.layout.bratevel_root_view, null);
		LinearLayout parantLl = (LinearLayout) rootView.findViewById(R.id.parantLl);
		parantLl.addView(view);
		// This goes through the setContentView(View) override, which passes straight to Activity
		// rather than back into the int version.
		setContentView(rootView);
		// The title views must be looked up after rootView is built, since they live inside it.
		initTitle();
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}

	@Override
	public void setContentView(int id) {
		rootView = LayoutInflater.from(this).inflate(R.layout.bratevel_root_view, null);
		LinearLayout parantLl = (LinearLayout) rootView.findViewById(R.id.parantLl);
		View view = LayoutInflater.from(this).inflate(id, null);
		parantLl.addView(view);
		rootView.setBackgroundResource(R.color.app_bg);
		setContentView(rootView);
		initTitle();
	}

	/**
	 * Uses rootView, so a content call must have come first.
	 */
	public void hideRight() {
		rootView.findViewById(R.id.rightTv).setVisibility(View.GONE);
	}

	protected void hideTitle() {
		rootView.findViewById(R.id.titleLl).setVisibility(View.GONE);
	}

	/**
	 * The popup is created once and reused by later calls.
	 */
	public void showProgress() {
		if (windowUtilt == null) {
			windowUtilt = new PopupWindowUtilt(this, true);
		}
		windowUtilt.showLoadingPw();
	}

	/**
	 * Does nothing if showProgress was never called.
	 */
	public void hideProgress() {
		if (windowUtilt != null) {
			windowUtilt.hideLoadingPw();
		}
	}
}
