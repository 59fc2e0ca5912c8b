/*
 * Small string and date helpers used by the list, URL and countdown code.
 */
package tsou.lib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 常用的字符串与日期方法
 */
public class HelpClass {

	/**
	 * s 与其中任一个相等时为真，s 为空(null)时为假
	 */
	public static boolean isEqual(String s, String... values) {
		if (s == null || values == null) {
			return false;
		}
		for (String v : values) {
			if (s.equals(v)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Only null and zero length count as empty; whitespace does not.
	 */
	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/**
	 * Upper-cases only the first character, so news becomes News, which ServersPort uses to build
	 * endpoint names; null or empty input returns an empty string.
	 */
	public static String firstLetterToUpper(String s) {
		return isEmpty(s) ? "" : s.substring(0, 1).toUpperCase() + s.substring(1);
	}

	/**
	 * 按 yyyy-MM-dd HH:mm:ss 解析，无法解析时为 null
	 */
	public static Date getDateByString(String time) {
		if (time == null) {
			return null;
		}
		try {
			// A fresh formatter per call avoids sharing a SimpleDateFormat, which is not
			// thread-safe; parsing uses the default time zone.
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time);
		} catch (ParseException e) {
			return null;
		}
	}
}
