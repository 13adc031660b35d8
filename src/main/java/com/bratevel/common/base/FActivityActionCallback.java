/*
 * Callback that BaseFActivity.initTitleRight runs when the right title view is clicked.
 */
package com.bratevel.common.base;

public interface FActivityActionCallback {

	/** 动作回调 */
	void onTitleAction();
}
