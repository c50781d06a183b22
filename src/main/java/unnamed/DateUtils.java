/*
 * Formats the current time as strings in several patterns, and turns a timestamp in the full
 * date-time pattern into a relative description. Every call builds its own SimpleDateFormat with
 * the Chinese locale.
 */
package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间字符串
 */
public class DateUtils {

	private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";

	/**
	 * A new formatter per call means no SimpleDateFormat instance, which is not thread-safe, is
	 * shared between threads.
	 */
	private static String format(String pattern) {
		return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
	}

	/** 当前时间，如 2015-06-01 08:30:00 */
	public static String getNowDateTime() {
		return format(DATE_TIME);
	}

	/** 当前时间，如 20150601083000（用于文件名） */
	public static String getNowCompact() {
		return format("yyyyMMddHHmmss");
	}

	/** 今天，如 20150601 */
	public static String getTodayCompact() {
		return format("yyyyMMdd");
	}

	/** 今天，如 6月1日 */
	public static String getChineseMonthDay() {
		return format("M月d日");
	}

	/** 今天星期几，如 星期一 */
	public static String getChineseWeekday() {
		// With Locale.CHINA, EEEE gives the full Chinese weekday name.
		return format("EEEE");
	}

	/** 当前时刻，如 08:30 */
	public static String getHourMinute() {
		return format("HH:mm");
	}

	/**
	 * getNowDateTime 格式的时间距现在多久，如 刚刚、5分钟前、3小时前、昨天、2天前，更早的显示日期
	 */
	public static String getRelativeTime(String dateTime) {
		Date date;
		try {
			date = new SimpleDateFormat(DATE_TIME, Locale.CHINA).parse(dateTime);
		} catch (ParseException e) {
			// Input that does not match the pattern is returned unchanged.
			return dateTime;
		}
		// Whole minutes, truncated. A time in the future gives a negative count and falls into 刚刚.
		long minutes = (System.currentTimeMillis() - date.getTime()) / 60000;
		if (minutes < 1) {
			return "刚刚";
		} else if (minutes < 60) {
			return minutes + "分钟前";
		} else if (minutes < 24 * 60) {
			return minutes / 60 + "小时前";
		} else if (minutes < 2 * 24 * 60) {
			return "昨天";
		} else if (minutes < 7 * 24 * 60) {
			// For example, 150 minutes gives 2小时前, 1500 minutes gives 昨天, and 4000 minutes gives
			// 4000/1440 = 2, so 2天前.
			return minutes / (24 * 60) + "天前";
		}
		return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
	}
}
