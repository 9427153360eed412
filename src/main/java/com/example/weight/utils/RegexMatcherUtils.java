package com.example.weight.utils;

import java.util.regex.Pattern;

public class RegexMatcherUtils {
	// 大陆手机号：1 开头，第二位 3-9，共 11 位
	public static boolean isTel(String str) {
		return Pattern.matches("^1[3-9]\\d{9}$", str);
	}
}
