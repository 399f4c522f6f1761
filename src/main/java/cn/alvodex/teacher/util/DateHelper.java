/*
 * Date and time helpers built on shared SimpleDateFormat instances and Apache Commons Lang date
 * utilities, whose static methods callers can also reach through this class. They produce
 * current-date strings, format dates and durations, compare date strings and compute day keys.
 * They also check a server time string against the device clock.
 */
package cn.alvodex.teacher.util;

import cn.alvodex.teacher.debug.AlvodexLog;
import cn.alvodex.teacher.error.ErrorLogger;
import org.apache.commons.lang3.time.DateFormatUtils;
import org.apache.commons.lang3.time.DateUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** 日期辅助加方法 */
public class DateHelper extends DateUtils {

	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
	private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat catalog_format = new SimpleDateFormat("MM月dd日");
	private static SimpleDateFormat exam_dateFormat = new SimpleDateFormat("yyyy.MM.dd");
	private static SimpleDateFormat catalog_timestamp_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
	static Date today = null;

	/** 获取当前的日期 */
	public static String getIsoDate() {
		// Each call stores the current time in the shared today field before formatting it.
		today = new Date();

		return DateFormatUtils.ISO_DATE_FORMAT.format(today);
	}

	/** 没有Z结尾的Iso时间格式 */
	public static String getIsoTime() {
		today = new Date();

		return DateFormatUtils.ISO_TIME_NO_T_FORMAT.format(today);
	}

	/** 获得时间戳 */
	public static String getCurrentTimestamp() {
		// Date and time come from two separate calls, so each part reflects its own clock reading.
		String result = DateHelper.getIsoDate() + " " + DateHelper.getIsoTime();
		return TimeFormatter.formatTimestamp(result);
	}

	/** 格式化时间 */
	public static String formatDate(Date date) {
		return dateFormat.format(date);
	}

	/** 解析时间，失败时返回当前时间 */
	public static Date parseDateTime(String time) {
		Date result = null;
		try {
			// Expects yyyy-MM-dd HH:mm:ss. Text that fails to parse gives the current time, so
			// callers can't tell a bad value from now.
			result = dateTimeFormat.parse(time);
		} catch (ParseException e) {
			result = new Date();
		}

		return result;
	}

	/** 将毫秒格式化成00:00格式 */
	public static String formatDuration(Long time) {
		// Milliseconds are truncated to whole seconds. For example, 125000 gives minute 2 and
		// second 5, printed as "02:05", and 7000 gives "00:07".
		time = time / 1000;
		Integer total = 60;
		Long minute = time / total;
		Long second = time - minute * total; // 取余的秒

		StringBuffer sb = new StringBuffer();
		if (minute > 0) {
			sb.append("0" + minute + ":");
			if (second > 9) {
				sb.append(second);
			} else {
				sb.append("0" + second);
			}
		} else {
			if (second > 9) {
				sb.append("00:" + second);
			} else {
				sb.append("00:0" + second);
			}

		}

		String result = sb.toString();

		return result;
	}

	/** 获取今天的日期key，当前小时早于给定小时时取前一天 */
	public static String getTodayKey(int hour) {
		SimpleDateFormat DateFor = new SimpleDateFormat("yyyyMMdd");
		Date checkTime = new Date();
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(checkTime);
		int calendarHour = calendar.get(Calendar.HOUR_OF_DAY);
		// Before the given hour, the key belongs to the previous day. With hour 5, a call at 03:00
		// gives yesterday's yyyyMMdd and a call at 05:00 gives today's.
		if (calendarHour < hour) {
			Date dateBeforSchoolDay = DateUtils.addDays(checkTime, -1);
			AlvodexLog.logInfo(dateBeforSchoolDay);
			return DateFor.format(dateBeforSchoolDay);
		}

		return DateFor.format(checkTime);
	}

	/**
	 * 判断当前用户时间设置是否过期
	 */
	public static boolean isStale(String responeTime) {
		boolean isSucess = false;
		try {
			// Parses an HTTP-style date with English day and month names and a zone name.
			SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
			Date responeDate = format.parse(responeTime);

			Date currenTime = new Date(); // 本地的日期
			long afterTime = responeDate.getTime();
			long currentTime = currenTime.getTime();
			// The absolute gap is in milliseconds, and 180000 ms is three minutes, so a skew in
			// either direction beyond that counts as stale. A parse failure is reported and
			// treated as not stale.
			long minutes = (Math.abs(currentTime - afterTime));
			if (minutes > 180000) { // 前后差3分钟
				isSucess = true;
			} else {

				isSucess = false;
			}
		} catch (Exception e) {
			AlvodexLog.printSeparator();
			e.printStackTrace();

			ErrorLogger.reportError(e);

			isSucess = false;
		}

		return isSucess;
	}

	/** 给定两个时间比较大小 */
	public static int compareDates(String dateOne, String dateTwo) {

		try {
			// Both strings must be yyyy-MM-dd. If either fails to parse, the result is 0, the same
			// as for equal dates.
			Date date_One = dateFormat.parse(dateOne);
			Date date_Two = dateFormat.parse(dateTwo);
			if (date_One.getTime() > date_Two.getTime()) {
				AlvodexLog.printSeparatorAndMessage(" dateOne 大于 dateTwo");
				return 1;
			}

			if (date_One.getTime() < date_Two.getTime()) {
				AlvodexLog.printSeparatorAndMessage(" dateOne 小于 dateTwo");
				return -1;
			}

			AlvodexLog.printSeparatorAndMessage(" dateOne 等于 dateTwo");
			return 0;
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return 0;
	}
}
