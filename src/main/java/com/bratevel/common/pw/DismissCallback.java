package com.bratevel.common.pw;

/**
 * 准备dismiss的事件回调
 * 
 */
public interface DismissCallback {
	/**
	 * 拦截dismiss事件，执行“隐藏”代码
	 */
	void onDismiss();
}
