/*
 * Checks feedback contact fields against a mobile-number pattern and an email pattern, after
 * trimming the input.
 */
package com.bratevel.ninestar.utils;

import java.util.regex.Pattern;

/**
 * 反馈表单的联系方式校验
 */
public class RegexUtil {
	// 11 位手机号码, 以 1 开头
	private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	public static boolean isPhone(String str) {
		// Null is rejected; surrounding spaces are allowed.
		return str != null && PHONE.matcher(str.trim()).matches();
	}

	public static boolean isEmail(String str) {
		return str != null && EMAIL.matcher(str.trim()).matches();
	}
}
