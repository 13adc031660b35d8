/*
 * Thin wrapper around one Toast with a custom view. The Toast is created once and each setter
 * changes it in place, so setView must be called before show.
 */
package com.bratevel.common.epub.util;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/**
 * 自定义视图的Toast
 */
public class ToastHelper {
	private Toast toast;

	public ToastHelper(Context context) {
		// A Toast made with new instead of makeText has no view; show fails until setView has been
		// called.
		toast = new Toast(context);
	}

	public void setView(View view) {
		toast.setView(view);
	}

	public void setDuration(int duration) {
		toast.setDuration(duration);
	}

	public void setGravity(int gravity, int xOffset, int yOffset) {
		toast.setGravity(gravity, xOffset, yOffset);
	}

	public void show() {
		toast.show();
	}
}
