package com.example.weight.utils;

import java.text.DecimalFormat;

public class StringUtils {
	// null 或空串
	public static boolean isEmpty(String str) {
		return str == null || str.length() == 0;
	}

	// 保留两位小数
	public static String floatTwo(float value) {
		return new DecimalFormat("0.00").format(value);
	}

	public static String floatTwo(String value) {
		return floatTwo(Float.parseFloat(value));
	}
}
