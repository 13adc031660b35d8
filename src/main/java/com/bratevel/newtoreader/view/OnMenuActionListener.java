package com.bratevel.newtoreader.view;

import android.view.View;

/**
 * 阅读页菜单栏的回调
 */
public interface OnMenuActionListener {
	/** 返回键 */
	void onBack();

	/** 菜单栏的一项被点击, v 是被点击的菜单项 */
	void onMenuClick(View v);
}
