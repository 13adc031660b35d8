package com.bratevel.newtoreader.view;

import android.view.View;

/**
 * 阅读页图片点击. v 是 WebView 时 tag 是被点击图片的 src; 头图被点击时 v 是头图, tag 为 null.
 */
public interface ImageClickListener {
	void onClick(View v, String tag);
}
