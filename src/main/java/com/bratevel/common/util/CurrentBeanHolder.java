/*
 * Keeps one process-wide GroupBean in a static field, and each setCurrent call replaces the
 * previous value.
 */
package com.bratevel.common.util;

import com.bratevel.common.bean.GroupBean;

public final class CurrentBeanHolder {
	
	/**
	 * 持有当前对象
	 */
	private static GroupBean current;
	
	public static void setCurrent(GroupBean current) {
		CurrentBeanHolder.current = null;
		CurrentBeanHolder.current = current;
	}

}
