package com.example.weight.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	public static final String dateFormatYMD = "yyyy-MM-dd";
	public static final String dateFormatHM = "HH:mm";

	// 按 yyyy-MM-dd HH:mm:ss 解析，失败返回 null
	public static Date toDate(String str) {
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(str);
		} catch (ParseException e) {
			return null;
		}
	}

	public static String getStringByFormat(long milliseconds, String format) {
		return new SimpleDateFormat(format).format(new Date(milliseconds));
	}
}
