/*
 * A full-size, focusable PopupWindow whose dismiss() defers to a callback, while dismissPopup()
 * performs the real close.
 */
package com.bratevel.common.pw;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 可以拦截dismiss事件的PopupWindow包装类。
 * 
 */
public final class DismissablePopupWindow extends PopupWindow {
	public DismissCallback dismissCallback;

	public DismissablePopupWindow(View layout) {
		super(layout, ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT, true);
	}

	public final void dismissPopup() {
		// 真正的dismiss()方法
		super.dismiss();
	}

	@Override
	public final void dismiss() {
		// With no callback set, dismiss() does nothing and the window stays open.
		if (dismissCallback != null) {
			// 回调函数最后会调用hide()，进而调用dismissPopup()，PopupWindow才会最后dismiss。
			dismissCallback.onDismiss();
		}
	}
}
