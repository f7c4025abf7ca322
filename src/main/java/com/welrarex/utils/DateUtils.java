/*
 * Static helpers that convert between date strings, Date objects and millisecond timestamps with
 * SimpleDateFormat, and that build Chinese display text such as weekday suffixes, relative times
 * (minutes, hours or days ago) and day offsets from today. Every call creates its own formatter
 * and Calendar, so the class keeps no state beyond its public constant tables. Several methods
 * build on one another. The booking formatters parse with strToDate and append times from
 * simpleTime24To12 and getSimpleEndTimeByOffset, and getWeekStartByDate relies on weekMonToStart.
 */
package com.welrarex.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * utils - DateUtils 类
 * 
 * @Description 时间处理工具类
 */
public class DateUtils {

	/**
	 * Durations in milliseconds used for the relative-time arithmetic below.
	 */
	public static final long ONE_SECOND = 1000;
	public static final long ONE_MINUTE = 60000;
	public static final long ONE_HOUR = 3600000;
	public static final long ONE_DAY = 86400000;
	public static final long ONE_WEEK = 604800000;
	/**
	 * A fixed 30-day month (30 × 86400000), written as a long literal because it exceeds the int
	 * range.
	 */
	public static final long ONE_MONTH = 2592000000L;

	/**
	 * units, unitsValue and unitDays are parallel arrays indexed by unit − 1: index 0 is a day, 1
	 * a week and 2 a 30-day month.
	 */
	public static String[] units = { "天", "周", "月" };

	public static long[] unitsValue = { ONE_DAY, ONE_WEEK, ONE_MONTH };

	public static int[] unitDays = { 1, 7, 30 };

	/**
	 * Indexed by Calendar.DAY_OF_WEEK − 1, so index 0 is Sunday; weekZhou differs only in naming
	 * Sunday 天, so it reads 周天 after a 周 prefix.
	 */
	public static String[] week = { "日", "一", "二", "三", "四", "五", "六" };
	public static String[] weekZhou = { "天", "一", "二", "三", "四", "五", "六" };
	public static String FORMAT_yyyy_MM_dd = "yyyy-MM-dd";
	/**
	 * These two patterns end in 星期 and are recognized by dateToStr, which then appends the weekday
	 * character after the formatted text.
	 */
	public static String FORMAT_yyyyNMMyddRE = "yyyy年MM月dd日 星期";
	public static String FORMAT_MMyddRE = "MM月dd日 星期";
	public static String FORMAT_HH_mm = "HH:mm";
	public static String FORMAT_HH = "HH";
	public static String FORMAT_HH_mm_ss = "HH:mm:ss";
	public static String FORMAT_HH_zero = "HH:00:00";
	public static String FORMAT_yyyy_MM_dd_HH_mm_ss = "yyyy-MM-dd HH:mm:ss";
	public static String FORMAT_BOOK_DATE = "dd/MM/yyyy周";
			
	/**
	 * A String.format template filled with year, month and day numbers, not a SimpleDateFormat
	 * pattern.
	 */
	public static String FORMAT_YEAR_MONTH_DAY = "%s年%s月%s日";

	/**
	 * 功 能：时间文字转换成时间类型 参 数：String dateStr; String Format 返 回： Date
	 */
	public static Date strToDate(String dateStr, String format) {
		// On any failure, including a null string or a bad pattern, the stack trace is printed and
		// the current time is returned instead, so callers never get null.
		try {
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			return formatter.parse(dateStr);
		} catch (Exception e) {
			e.printStackTrace();

		}
		return new Date();
	}

	/**
	 * 功 能：时间类型转换成时间文字 参 数：Date date; String Format 返 回：String
	 */
	public static String dateToStr(Date date, String format) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Only the two 星期 patterns get a weekday appended: DAY_OF_WEEK runs from 1 (Sunday) to 7,
		// so a Monday gives index 1 and the suffix 一.
		if (FORMAT_yyyyNMMyddRE.equals(format) || FORMAT_MMyddRE.equals(format)) {
			int weekDay = c.get(Calendar.DAY_OF_WEEK);
			SimpleDateFormat formatter = new SimpleDateFormat(format);
			return formatter.format(date) + week[weekDay - 1];
		} else {
			SimpleDateFormat formatter = new SimpleDateFormat(format,
					Locale.CHINA);
			return formatter.format(date);
		}
	}

	/**
	 * 功 能：毫秒时间戳转换成时间文字 参 数：long date; String Format 返 回：String
	 */
	public static String dateToStr(long date, String format) {
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		// Formats the timestamp in the default locale and time zone, whereas the Date overload
		// fixes Locale.CHINA for plain patterns.
		return formatter.format(Long.valueOf(date));
	}

	/**
	 * 
	 * @param time
	 * @return 下午1:25
	 */
	public static String time24To12(String time) {
		// Expects "H:mm" or "HH:mm"; only the first two fields are read, so any seconds are
		// ignored.
		String[] times = time.split(":");
		int hour = Integer.valueOf(times[0]), minute = Integer
				.valueOf(times[1]);
		String state = "下午";
		// Hour 0 becomes 12 in the morning, 1–11 stay morning, 12 stays 12 afternoon, and 13–23
		// drop by 12: "00:05" gives 12:05上午 and "13:25" gives 1:25下午.
		if (hour < 1) {
			hour = 12;
			state = "上午";
		} else if (hour < 12) {
			state = "上午";
		} else if (hour >= 13) {
			hour = hour - 12;
		}
		return String.format("%d:%02d%s", hour, minute, state);
	}

	/**
	 * 
	 * @param time
	 * @return 1:25
	 */
	public static String simpleTime24To12(String time) {
		String[] times = time.split(":");
		int hour = Integer.valueOf(times[0]), minute = Integer
				.valueOf(times[1]);
		// Keeps the 24-hour value and only drops a leading zero from the hour: "09:05" becomes
		// 9:05 and "13:25" stays 13:25.
		return String.format("%d:%02d", hour, minute);
	}

	/**
	 * 
	 * @param dateStr
	 *            时间
	 * @param time
	 *            时刻 13:25
	 * @return yyyy-MM-dd  周一  13:25
	 */
	public static String dealBookEditDate(String dateStr, String time) {
		// An unparseable dateStr falls back to today through strToDate.
		Date date = strToDate(dateStr, FORMAT_yyyy_MM_dd);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int weekDay = c.get(Calendar.DAY_OF_WEEK);
		// The pattern ends in a literal 周, and the weekday character appended below completes it
		// as 周一 and so on, followed by two spaces and the time.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  周");
		return formatter.format(date) + week[weekDay - 1] + "  "
				+ simpleTime24To12(time);
	}

	/**
	 * 
	 * @param dateStr
	 *            时间
	 * @param time
	 *            时刻 13:25
	 * @return yyyy-MM-dd  周一  /  13:25-13:55
	 */
	public static String dealBookDetailDate(String dateStr, String time,
			Integer offset) {
		// offset is in minutes and is unboxed when passed to getSimpleEndTimeByOffset, so null is
		// not accepted.
		Date date = strToDate(dateStr, FORMAT_yyyy_MM_dd);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int weekDay = c.get(Calendar.DAY_OF_WEEK);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd  周");
		return formatter.format(date) + week[weekDay - 1] + "  /  "
				+ simpleTime24To12(time) + "-"
				+ getSimpleEndTimeByOffset(time, offset);
	}

	/**
	 * 
	 * @param dateStr
	 * @return yyyy-MM-dd-周日
	 */
	public static String dealDateAndWeek(String dateStr) {
		Date date = strToDate(dateStr, FORMAT_yyyy_MM_dd);
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		int weekDay = c.get(Calendar.DAY_OF_WEEK);
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd-周");
		// Uses weekZhou, so a Sunday ends in 周天 rather than 周日.
		return formatter.format(date) + weekZhou[weekDay - 1];
	}

	/**
	 * 判断时间是否在今年内且早于当前时间一分钟以上
	 * 
	 * @param formatDate
	 *            时间
	 * @param format
	 *            yyyy-MM-dd HH:mm:ss
	 * @return 是否在今年内且超过一分钟
	 */
	public static boolean formatDisplayTime(String formatDate, String format) {
		// Returns true only when formatDate parses with format, falls on or after the start of the
		// current year, and lies more than one minute before now. A null string, a parse error or
		// a future time all give false.
		boolean val = false;
		if (null != formatDate) {
			try {
				SimpleDateFormat dataFormat = new SimpleDateFormat(format);
				Date compareDate = dataFormat.parse(formatDate);
				Date nowDate = new Date();
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");
				// Formatting now as yyyy and parsing it back yields midnight on the first day of
				// this year; the same round trip with yyyy-MM-dd yields today's midnight.
				Date timesYears = new Date(yearFormat.parse(
						yearFormat.format(nowDate)).getTime());
				Date timesNow = new Date(dayFormat.parse(
						dayFormat.format(nowDate)).getTime());
				// Yesterday's midnight, so the 昨天 branch covers times between yesterday's and
				// today's midnight.
				Date timesYestoday = new Date(timesNow.getTime() - ONE_DAY);

				if (null != compareDate) {
					SimpleDateFormat monthDayFormat = new SimpleDateFormat(
							"MM月dd日");
					long diff = nowDate.getTime() - compareDate.getTime();
					String result = null;
					// Times before this year skip the relative branches and leave val false.
					if (compareDate.before(timesYears)) {
						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy年MM月dd日");
						result = sdf.format(compareDate);
					} else {
						if (diff >= ONE_MINUTE && diff < ONE_HOUR) { // 一分钟到60分钟前
							int time = (int) Math.ceil(diff / ONE_MINUTE);
							result = time + "分钟前";
						} else if (diff < ONE_DAY
								&& compareDate.after(timesNow)) {
							int time = (int) Math.ceil(diff / ONE_HOUR);
							result = time + "小时前";
						} else if (compareDate.after(timesYestoday)
								&& compareDate.before(timesNow)) {
							SimpleDateFormat hourMinuteFormat = new SimpleDateFormat(
									"HH:mm");
							result = "昨天" + hourMinuteFormat.format(compareDate);
						} else {
							result = monthDayFormat.format(compareDate);
						}
						if (diff > ONE_MINUTE) {
							val = true;
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return val;
	}

	/**
	 * 
	 * @param startTime
	 * @param offset
	 * @return 23:25:00
	 */
	public static String getEndTimeByOffset(String startTime, int offset) {
		String[] times = startTime.split(":");
		int hour = Integer.valueOf(times[0]), minute = Integer
				.valueOf(times[1]);
		// Carries whole hours out of the minute total without wrapping at 24: "23:25" plus 50
		// gives 75 minutes, so hour 24 and minute 15, formatted as 24:15:00.
		minute += offset;
		hour += minute / 60;
		minute = minute % 60;
		return String.format("%02d:%02d:00", hour, minute);
	}

	/**
	 * 
	 * @param startTime
	 * @param offset
	 * @return 23:25
	 */
	public static String getSimpleEndTimeByOffset(String startTime, int offset) {
		String[] times = startTime.split(":");
		int hour = Integer.valueOf(times[0]), minute = Integer
				.valueOf(times[1]);
		// Same carry as getEndTimeByOffset without seconds: "13:25" plus 30 gives 13:55.
		minute += offset;
		hour += minute / 60;
		minute = minute % 60;
		return String.format("%02d:%02d", hour, minute);
	}

	/**
	 * 获取指定时间的指定格式的字符串
	 * 
	 * @param format
	 *            指定的日期时间格式
	 * @return
	 */
	public static String date2Str(long currentTime, String format) {
		// Formats a millisecond value directly, since SimpleDateFormat accepts a Number as well as
		// a Date.
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(currentTime);
	}

	public static String date2Str(Date date, String format) {
		SimpleDateFormat dateFormat = new SimpleDateFormat(format);
		return dateFormat.format(date);
	}

	/**
	 * 使用格式"yyyy-MM-dd HH:mm:ss"返回时间字符串
	 */
	public static String date2Str(long currentTime) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return formatter.format(currentTime);
	}

	/**
	 * Clears hour, minute, second and millisecond in the default time zone, returning the
	 * timestamp of that day's midnight.
	 */
	public static long getYearMonthDay(long timestamp) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timestamp);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		return calendar.getTimeInMillis();
	}

	/**
	 * 功能：获取周几，dayOfWeek > weekMonToStart
	 * 
	 * @param c
	 * @return
	 */
	public static int weekMonToStart(Calendar c) {
		// Field 7 is Calendar.DAY_OF_WEEK (Sunday 1 … Saturday 7). Adding 6 modulo 7 shifts it to
		// Monday 1 … Saturday 6 with Sunday as 0, which the next line maps to 7.
		int week = (c.get(7) + 6) % 7;
		return (week == 0) ? 7 : week;
	}

	public static int weekMonToStart(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		return weekMonToStart(c);
	}

	public static Date getWeekStartByDate(long date) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(date);
		// Moves back weekMonToStart − 1 days to that week's Monday, keeping the time of day: a
		// Wednesday (3) moves back 2 days, a Sunday (7) moves back 6.
		c.add(Calendar.DAY_OF_MONTH, 1 - weekMonToStart(c));
		return c.getTime();
	}

	/**
	 * 将日期转换成时间戳字符串
	 * 
	 * @param date
	 * @return
	 */
	public static String getTimestampString(Date date) {
		if (date == null)
			return "";
		long delta = new Date().getTime() - date.getTime();
		// Within 30 days the largest whole unit wins: 90 minutes gives days 0 and hours 1, so
		// 1小时前. A date in the future gives a negative delta and falls through to 刚刚.
		if (delta < 1L * ONE_MONTH) {
			long days = delta / ONE_DAY;
			long hours = delta / ONE_HOUR;
			long minutes = delta / ONE_MINUTE;
			if (days <= 0) {
				if (hours <= 0) {
					if (minutes <= 0) {
						return "刚刚";
					} else
						return String.format(Locale.getDefault(), "%d分钟前",
								(delta / ONE_MINUTE));
				} else {
					return String.format(Locale.getDefault(), "%d小时前",
							(delta / ONE_HOUR));
				}
			} else {
				return String.format(Locale.getDefault(), "%d天前",
						(delta / ONE_DAY));
			}
		} else {
			return new SimpleDateFormat("yyyy/MM/dd HH:mm",
					Locale.CHINA).format(date);
		}
	}

	/**
	 * 根据单位和数量获取时间显示字符串 如今天，一周，一月 显示成string 为 3天后（2016年2月6日）
	 * 
	 * @param unit
	 * @param number
	 * @return
	 */
	public static String getStringByUnitNumber(int unit, int number) {
		// unit is 1-based (1 day, 2 week, 3 month) and indexes the parallel arrays after this
		// shift; values outside 1–3 throw ArrayIndexOutOfBoundsException.
		unit = unit - 1;
		Calendar c = Calendar.getInstance();
		// Adds number whole units in milliseconds from now: unit 1 and number 3 gives a point 3 ×
		// 86400000 ms ahead, shown as 3天后 followed by that day's year, month and day.
		c.setTimeInMillis(System.currentTimeMillis() + (unitsValue[unit])
				* number);
		// Calendar.MONTH is zero-based, hence the + 1.
		String time = String.format(Locale.getDefault(),
				FORMAT_YEAR_MONTH_DAY, c.get(Calendar.YEAR),
				c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
		return String.format(Locale.getDefault(), "%d%s后（%s）", number,
				units[unit], time);
	}

	/**
	 * 根据模板时间推后时间计算后，重新的时间和格式化
	 * 
	 * @param unit
	 * @param number
	 * @return
	 */
	public static String getSimpleTemplateDate(Date templateDate, int unit,
			int number) {
		// Uses the same 1-based unit as getStringByUnitNumber, but counts in calendar days from
		// unitDays, and a null template means now.
		unit = unit - 1;
		if (templateDate == null) {
			templateDate = new Date();
		}
		// 格式 yyyy-mm-dd
		SimpleDateFormat simpleFormatFrom = new SimpleDateFormat(
				"yyyy-MM-dd");
		Calendar c = Calendar.getInstance();
		try {
			// Round-tripping through yyyy-MM-dd drops the time of day, so both the shifted
			// template and today are compared at midnight.
			c.setTime(simpleFormatFrom.parse(simpleFormatFrom
					.format(templateDate)));
			c.add(Calendar.DATE, unitDays[unit] * number);
			long templateTimeStamp = c.getTimeInMillis();
			c.setTime(simpleFormatFrom.parse(simpleFormatFrom
					.format(System.currentTimeMillis())));

			// 当前系统相差多少天
			int pastDays = (int) ((templateTimeStamp - c.getTimeInMillis()) / ONE_DAY);
			// 格式化输出
			if (pastDays < 0) {
				return String.format(Locale.getDefault(), "%d天%s",
						-pastDays, "前");
			} else if (pastDays == 0) {
				return "今天";
			} else {
				return String.format(Locale.getDefault(), "%d天%s",
						pastDays, "后");
			}
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Reached only when parsing fails.
		return "";
	}

	/**
	 * 判断输入的日期是否合法
	 * 
	 * @param birth
	 *            yyyyMMdd 格式的日期字符串
	 * @return true or false
	 */
	public static boolean isValidDate(String birth) {
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		try {

			// Non-lenient parsing rejects out-of-range fields such as month 13 instead of rolling
			// them over, and the position check rejects trailing characters. Either case throws
			// into the catch and returns false.
			formatter.setLenient(false);
			ParsePosition pos = new ParsePosition(0);
			if (formatter.parse(birth, pos) == null || pos.getIndex() != birth.length()) {
				throw new ParseException(birth, pos.getIndex());
			}

		} catch (ParseException e) {
			return false;
		}
		return true;
	}

	/**
	 * 将long类型转换成对应的时间格式，如果不传或传空值就使用默认格式"yyyy-MM-dd HH:mm:ss.SSS"
	 *
	 * @param time
	 *            long类型的时间戳
	 * 
	 * @param format
	 *            自定义时间格式，如果不传或传空值就使用默认格式"yyyy-MM-dd HH:mm:ss.SSS"
	 */
	public static String str2Date(long time, String format) {
		// A null or empty format falls back to a millisecond-precision pattern.
		if (TextUtils.isEmpty(format)) {
			format = "yyyy-MM-dd HH:mm:ss.SSS";
		}
		Date d = new Date(time);
		SimpleDateFormat sf = new SimpleDateFormat(format, Locale.CHINA);
		return sf.format(d);
	}
}
