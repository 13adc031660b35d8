/*
 * FragmentActivity counterpart of BaseActivity. It wraps the layout in bratevel_root_view and
 * keeps the title views. It offers a back button that finishes the screen, plus middle text and a
 * right action, and it hides the keyboard on touches outside an EditText. The title helpers need
 * setContentView(int) to have run first.
 */
package com.bratevel.common.base;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bratevel.common.util.InputUtil;
import com.bratevel.sdk.R;

public class BaseFActivity extends FragmentActivity {

	protected View rootView;
	protected ImageView leftIv;
	protected TextView middleTv;
	protected TextView rightTv;

	/**
	 * 设置标题栏左视图，点击关闭当前页面
	 */
	protected final void initLeftBackButton() {
		leftIv.setOnClickListener(new FinishClickListener(this));
	}

	// 设置标题栏中间
	protected final void setMiddleText(String title) {
		if (!TextUtils.isEmpty(title)) {
			middleTv.setText(title);
		}
	}

	/**
	 * 初始化标题栏右视图
	 * 
	 * @param title
	 * @param callback
	 */
	protected final void initTitleRight(String title, FActivityActionCallback callback) {
		if (!TextUtils.isEmpty(title)) {
			rightTv.setText(title);
		}
		// callback must be non-null, since FActivityRightClickListener calls it without a check.
		// The listener is installed even when the title is empty.
		rightTv.setOnClickListener(new FActivityRightClickListener(this, callback));
	}

	// 点击隐藏输入法
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			View currFocus = getCurrentFocus();
			if (InputUtil.isTouchOutsideEditText(currFocus, ev)) {
				InputUtil.hideSoftInput(BaseFActivity.this, currFocus);
			}
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void setContentView(int id) {
		rootView = LayoutInflater.from(this).inflate(R.layout.bratevel_root_view, null);
		LinearLayout parantLl = (LinearLayout) rootView.findViewById(R.id.parantLl);
		View view = LayoutInflater.from(this).inflate(id, null);
		parantLl.addView(view);
		// Passes through the setContentView(View) override to the framework; unlike BaseActivity,
		// no background is set.
		setContentView(rootView);
		// These are the only assignments of the title fields.
		leftIv = (ImageView) rootView.findViewById(R.id.leftIv);
		middleTv = (TextView) rootView.findViewById(R.id.middleTv);
		rightTv = (TextView) rootView.findViewById(R.id.rightTv);
	}

	@Override
	public void setContentView(View view) {
		super.setContentView(view);
	}
}
