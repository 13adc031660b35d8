/*
 * Keyboard helpers that hide the soft input for a view's window and test whether a touch point
 * lies outside an EditText's bounds in the window.
 */
package com.bratevel.common.util;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class InputUtil {
	
	/**
	 * 关闭虚拟键盘
	 * <p>
	 * @param context 上下文对象
	 * @param view view
	 */
	public static Boolean hideSoftInput(Context context, View view) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (manager != null) {
			// Returns the manager's result, or false when the input method service is unavailable.
			return manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
		return false;
	}
	
	/**
	 * 判断触摸事件是否在输入框范围外
	 */
	public static boolean isTouchOutsideEditText(View view, MotionEvent event) {
		if (view != null && (view instanceof EditText)) {
			int [] leftTop = { 0, 0 };
			view.getLocationInWindow(leftTop);
			int left = leftTop[0];
			int top = leftTop[1];
			int bottom = top + view.getHeight();
			int right = left + view.getWidth();
			// Bounds are strict, so a touch exactly on an edge counts as outside; for example,
			// left 10 and x 10 returns true.
			if (event.getX() > left && event.getX() < right
					&& event.getY() > top && event.getY() < bottom) {
				return false;
			} else {
				return true;
			}
		}
		// Null views and views that are not EditText never count as outside.
		return false;
	}
}
