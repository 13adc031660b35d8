package com.bratevel.utils;

import com.bratevel.common.util.ConstantUtil;

/**
 * 在线阅读缓存文件
 */
public final class CacheFiles {

	/**
	 * The password of an online page file: the MD5 hex of its key text.
	 */
	public static String createPassword(String key) {
		return ConstantUtil.getMD5(key);
	}
}
