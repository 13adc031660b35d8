/*
 * Callback that BaseActivity's title setters attach to the left, middle or right title view.
 */
package com.bratevel.common.base;

public interface TitleActionCallback {

	/**
	 * 标题栏的动作回调
	 */
	void onTitleAction();
}
