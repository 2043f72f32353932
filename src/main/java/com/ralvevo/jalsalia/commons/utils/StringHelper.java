/*
 * Static helpers for Android text handling: formatting second and millisecond counts as clock
 * strings, checking input against regular expressions, masking and regrouping phone, email and
 * card numbers, parsing numbers with fallback values, and building Spannable text with
 * strike-through, color and click spans. The class keeps no mutable state; each validator compiles
 * its own Pattern on every call. The short highlight overloads delegate to the five-argument
 * versions, heightLight gets its match positions from getStartAndEnd, isInvoiceIdNum combines
 * isOnlyContainNumOrLetter with hasDigit, and the Chinese-text validators pass input through
 * fullToHalfChar before matching.
 */
package com.ralvevo.jalsalia.commons.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringHelper {

	public static final String DOCUMENTSYMBOL = "/";
	public static final String LINESYMBOL = "\n";
	public static final String EMPTYSYMBOL = "";
	public static final String URLH = "http://.*";
	/**
	 * Matches '@' followed by any run of Chinese characters, ASCII letters, digits or underscores,
	 * possibly empty.
	 */
	public static final String NAMEH = "@([\u4e00-\u9fa5A-Za-z0-9_]*)";
	/**
	 * Reluctant quantifier, so each match is the shortest text between a pair of '#' marks.
	 */
	public  static final String TOPIC = "#.+?#";
	/**
	 * Paired by index with ENTITY_STRINGS; both arrays hold six entries. The last entry is a regex
	 * for any other short entity, paired with an empty replacement.
	 */
	private static final String[] SPECIAL_ENTITIES = {"&quot;", "&amp;", "&lt;", "&gt;", "&nbsp;", "&(#|\\w){2,8};"};
	private static final String[] ENTITY_STRINGS = {"\"", "&", "<", ">", " ", ""};
	
	/**
	 * Pads to two digits, so 5 gives "05" and 12 gives "12".
	 */
	public static String formatTime(int number) {
		if (number < 10) {
			return "0" + number;
		}
		return Integer.toString(number);
	}

	/**
	 * 中划线
	 *
	 * @param text
	 * @return
	 */
	public static Spannable strikeThrough(String text) {
		Spannable spannable = new SpannableString(text);
		StrikethroughSpan span = new StrikethroughSpan();
		spannable.setSpan(span, 0, spannable.length(), 0);
		return spannable;
	}

	/**
	 * 前半部分不划线
	 *
	 * @param head
	 * @param tail
	 * @return
	 */
	public static Spannable strikeThrough(String head, String tail) {
		// Only the tail is struck: with head "¥" and tail "99", the span covers indices 1 to 3.
		Spannable spannable = new SpannableString(head + tail);
		StrikethroughSpan span = new StrikethroughSpan();
		spannable.setSpan(span, head.length(), spannable.length(), 0);
		return spannable;
	}

	/**
	 * 去掉字符串中的HTML标签
	 *
	 * @param html
	 * @return
	 */
	public static String removeHtmlTag(String html) {
		if (SDKUtils.notNull(html)) {
			// Removes every run from '<' to the next '>', so "<b>hi</b>" becomes "hi".
			String regx = "<[^>]+>";
			return html.replaceAll(regx, "");
		}
		return html;
	}

	/**
	 * 判断字母
	 *
	 * @return
	 */
	public static boolean isLetter(char ch) {
		// Counts any cased Unicode letter, not only ASCII; uncased letters such as Chinese
		// characters return false.
		return Character.isUpperCase(ch) || Character.isLowerCase(ch);
	}

	/**
	 * 
	 * @param time_milliseconds 时间(毫秒)，小于5分钟时附带显示十分之一秒
	 * @return
	 */
	public static String getShoppingCartLeaveTimeDesc(long time_milliseconds) {
		// The tenth-of-second digit is shown only below 300000 ms.
		boolean showTenthSecond = time_milliseconds < 1000 * 60 * 5;
		// Hours are subtracted but never printed, so the minutes are those within the current
		// hour. For example, 125340 ms gives 0 h, 2 min, 5340 ms; then 5 s and 340 ms; round(3.4)
		// = 3; result "02:05.3".
		long hour = time_milliseconds / (1000 * 60 * 60);
		time_milliseconds = time_milliseconds - hour * 1000 * 60 * 60;
		long minute = time_milliseconds / (1000 * 60);
		time_milliseconds = time_milliseconds - minute * 1000 * 60;
		long second = time_milliseconds / 1000;
		time_milliseconds = time_milliseconds - second * 1000;
		int tenthSecond = showTenthSecond ? Math
				.round(time_milliseconds / 100f) : 0;
		if (tenthSecond == 10) {
			tenthSecond = 0;
			second++;
			// No minute-to-hour carry is needed here, since rounding only happens below five
			// minutes.
			if (second == 60) {
				second = 0;
				minute++;
			}
		}

		String minuteStr = null;
		if (minute < 10) {
			minuteStr = "0" + minute;
		} else {
			minuteStr = "" + minute;
		}

		String secondStr = null;

		if (second < 10) {
			secondStr = "0" + second;
		} else {
			secondStr = "" + second;
		}

		// A remainder of 950 ms or more rounds to 10. That is carried into the seconds above and
		// printed as "0" here.
		String tempStr = showTenthSecond ? "."
				+ (tenthSecond >= 0 && tenthSecond < 10 ? tenthSecond : "0")
				: "";
		return minuteStr + ":" + secondStr + tempStr;
	}

	/**
	 * 
	 * @param time 秒
	 * @return
	 */
	public static String getNewFormatTimeMsg(long time) {
		if (time > 0) {
			// Example: 3725 s gives 1 h, 2 min, 5 s, formatted "01:02:05". Zero or negative input
			// returns "".
			long hour = time / (60 * 60);
			time = time - hour * 60 * 60;
			long minute = time / 60;
			time = time - minute * 60;
			String hs = String.valueOf(hour);
			if (hs.length() == 1) {
				hs = "0" + hs;
			}
			String ms = String.valueOf(minute);
			if (ms.length() == 1) {
				ms = "0" + ms;
			}
			String ss = String.valueOf(time);
			if (ss.length() == 1) {
				ss = "0" + ss;
			}
			return hs + ":" + ms + ":" + ss;
		}
		return "";
	}

	/**
	 * 格式化时间 精确到秒(格式: 00:00)
	 *
	 * @param time 单位为秒
	 * @return
	 */
	public static String getVideoFormatTime(long time) {
		if (time >= 0) {
			// Minutes are not capped at 59: 3725 s gives "62:05", and 0 gives "00:00".
			long minute = time / 60;
			long second = time % 60;
			StringBuilder builder = new StringBuilder();
			if (minute < 10) {
				builder.append('0');
			}
			builder.append(minute);
			builder.append(':');
			if (second < 10) {
				builder.append('0');
			}
			builder.append(second);
			return builder.toString();
		}
		return "";
	}

	/**
	 * 格式化时间 精确到秒(格式: d、h、m、s)
	 * {day,hour,minute,second}
	 * @param value 传进来的是秒数
	 */
	public static int[] getFormatTime(long value) {
		// Order is {day, hour, minute, second}. For example, 90061 s gives {1, 1, 1, 1}; zero or
		// negative input keeps all zeros.
		int[] time = new int[]{0,0,0,0};
		if (value > 0) {
			time[0] = (int) (value / (3600 * 24));
			value = value - time[0] * 3600 * 24;
			time[1] = (int) (value / 3600);
			value = value - time[1] * 3600;
			time[2] = (int) (value / 60);
			value = value - time[2] * 60;
			time[3] = (int) value;
		}
		return time;
	}


	public static int getSecondsToHours(String secondsStr) {
		try {
			if (!TextUtils.isEmpty(secondsStr)) {
				double seconds = Double.parseDouble(secondsStr);
				if (seconds > 0) {
					// 向上取整
					int hours = (int) Math.ceil(seconds / 3600);
					return hours;
				}
			}
		} catch (Exception e) {
			MyLog.error(StringHelper.class, "parseDouble error", e);
		}
		return 0;
	}

	/**
	 * 格式化时间 精确到秒(格式: 00:00:00，不足一小时为 00:00)
	 *
	 * @param time 单位为秒
	 * @return
	 */
	public static String getNewFormatTimeMsgEx(long time) {
		if (time > 0) {
			long hour = time / 3600;
			time = time - hour * 60 * 60;
			long minute = time / 60;
			time = time - minute * 60;
			StringBuilder builder = new StringBuilder();
			// The hour part and its colon are printed only when hours are nonzero, so 125 s gives
			// "02:05" and 3725 s gives "01:02:05".
			if (hour < 10) {
				if (hour > 0) {
					builder.append("0");
				}
				if ((hour > 0)) {
					builder.append(hour);
					builder.append(":");
				}
			} else {
				builder.append(hour);
				builder.append(":");
			}
			if (minute < 10) {
				builder.append("0");
			}
			builder.append(minute);
			builder.append(":");
			if (time < 10) {
				builder.append("0");
			}
			builder.append(time);
			return builder.toString();
		}
		return "";
	}

	/**
	 * 判断字符串是否同时有字母和数字
	 *
	 * @param value
	 * @return
	 */
	public static boolean isNumOrLetter(String value) {
		// The two lookaheads reject all-digit and all-letter strings, so a true result needs both
		// at least one digit and one ASCII letter. The input is trimmed first and must not be
		// null.
		Pattern p = Pattern
				.compile("(?!^[0-9]+$)(?!^[a-zA-Z]+$)[0-9a-zA-Z]+");
		Matcher m = p.matcher(value.trim());
		return m.matches();
	}

	// 判断是否是数字
	public static boolean isNumeric(String value) {
		// The '*' quantifier matches the empty string, so "" and all-space input return true after
		// trim.
		Pattern p = Pattern.compile("[0-9]*");
		Matcher m = p.matcher(value.trim());
		return m.matches();
	}

	/**
	 * 匹配物流单号规则：不能全字母
	 *
	 * @param transPortNo
	 * @return
	 */
	public static boolean isRightTransportNo(String transPortNo) {
		// Accepts 1 to 30 ASCII letters and digits; all digits pass, and only all-letter strings
		// are refused.
		String regex = "^(?!^[a-zA-Z]+$)[0-9a-zA-Z]{1,30}$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(transPortNo.trim());
		return m.matches();
	}

	// 判断是否只包含字母和数字
	public static boolean isOnlyContainNumOrLetter(String value) {
		String regex = "^[0-9a-zA-Z]+$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(value.trim());
		return m.matches();
	}

	/**
	 * 判断字节长度
	 *
	 * @param str
	 * @param length
	 * @return
	 */
	public static boolean isLength(String str, int length) {
		// Each char above 255 counts as 2 and the rest as 1, so "ab中" counts 4. The result is true
		// when that count reaches length.
		char[] chars = str.toCharArray();
		int cnLengthCount = 0;
		for (char cs : chars) {
			if (cs > 255) {
				cnLengthCount += 2;
			} else {
				cnLengthCount++;
			}
		}

		return cnLengthCount >= length;
	}

	/**
	 * 判断数据是否为空
	 *
	 * @param data
	 * @return
	 */
	public static boolean isNull(Object data) {
		// Only a String equal to "" counts as empty; other non-null objects always return false.
		if (null == data || "".equals(data)) {
			return true;
		}
		return false;
	}

	/**
	 * android判断手机号码格式
	 *
	 * @param phoneNumber
	 * @return
	 */
	public static boolean isPhone(String phoneNumber) {
		return isCellphone(phoneNumber);
	}

	/**
	 * 验证手机号码
	 *
	 * @param cellphone
	 * @return
	 */
	public static boolean isCellphone(String cellphone) {
		// Needs exactly 11 digits starting with '1' after trimming; the input must not be null.
		Pattern p = Pattern.compile("1[0-9]{10}");
		Matcher m = p.matcher(cellphone.trim());
		return m.matches();
	}

	/**
	 * 判断字符串是否为空或只包含空白字符
	 *
	 * @return boolean
	 */
	public static boolean isBlank(String val) {
		if (val == null || "".equals(val)) {
			return true;
		}

		for (int i = 0; i < val.length(); i++) {
			char c = val.charAt(i);
			// Only space, tab, CR and LF count as blank; other Unicode whitespace makes the string
			// non-blank.
			if (c != ' ' && c != '\t' && c != '\r' && c != '\n') {
				return false;
			}
		}
		return true;
	}

	/**
	 * 替换字符串
	 *
	 * @param from:
	 *            需要替换的字符串 to: 替换后的新内容
	 * @return 替换后的字符串
	 */
	public static String replace(String bef_str, String from, String to) {
		StringBuffer bSBuffer = new StringBuffer();

		// Literal, left-to-right replacement with no regex. Matches do not overlap: replacing "aa"
		// with "b" in "aaa" gives "ba".
		int lengthFrom = from.length();
		int fromIndex = 0;

		while (true) {
			int index = bef_str.indexOf(from, fromIndex);
			if (index == -1) {
				bSBuffer.append(bef_str.substring(fromIndex));
				break;
			}
			bSBuffer.append(bef_str.substring(fromIndex, index)).append(to);
			fromIndex = index + lengthFrom;
		}

		return bSBuffer.toString();
	}

	/**
	 * 验证Email
	 *
	 * @param email
	 *            email地址
	 * @return 验证成功返回true，验证失败返回false
	 */
	public static boolean isEmail(String email) {
		// matches() requires the whole string to fit: word characters, '@', and a domain with at
		// least one dot.
		String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
		Pattern p = Pattern.compile(str);
		Matcher m = p.matcher(email);
		if (m.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 验证字符串是否为纯数字
	 *
	 * @param str
	 *            需要验证的字符串
	 * @return 验证成功返回true，验证失败返回false
	 */
	public static boolean isPureNumber(String str) {
		// The '*' allows an empty string, which returns true.
		String regex = "^[0-9]*$";
		Pattern p = Pattern.compile(regex);
		Matcher m = p.matcher(str);
		if (m.matches()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 验证数字 金额
	 *
	 * @param format
	 * @return
	 */
	public static boolean isValidNumber(String format) {
		if (SDKUtils.isNull(format)) {
			return false;
		}
		// Needs digits, at most one dot and optional digits: "12" and "12." pass, ".5" fails.
		Pattern p = Pattern.compile("^\\d+\\.{0,1}\\d*$");
		Matcher m = p.matcher(format);
		if (!m.matches()) {
			return false;
		}
		return true;
	}

	/**
	 * 将手机号字符串除前三位和后三位以外的字符改为星号
	 *
	 * @param phoneStr
	 * @return
	 */
	public static String replacePhoneStr(String phoneStr) {
		if (SDKUtils.isNull(phoneStr)) {
			return phoneStr;
		}
		char[] phoneChar = phoneStr.toCharArray();
		int length = phoneStr.length();
		for (int i = 0; i < length; i++) {
			// Writes mirrored indices length-1-i, which together cover 3 to length-4, so the first
			// and last three characters stay visible. For example, "13812345678" becomes
			// "138*****678"; strings of six chars or fewer are unchanged.
			if (i >= 3 && i < length - 3) {
				phoneChar[length - i - 1] = '*';
			}
		}
		String returnStr = String.valueOf(phoneChar);
		return returnStr;
	}

	/**
	 * 将邮箱账号中间字符用星号替换
	 *
	 * @param email
	 * @return
	 */
	public static String replaceEmailStr(String email) {
		if (SDKUtils.isNull(email)) {
			return email;
		}
		StringBuilder returnStr = new StringBuilder();
		// The input must contain '@' because str[1] is read; only the text between the first and
		// any second '@' is kept as the domain.
		String[] str = email.split("@");
		char[] strChar = str[0].toCharArray();
		int length = strChar.length;
		for (int i = 0; i < length; i++) {
			// Local parts over 4 chars keep their first 2 chars ("abcdef" gives "ab****"); 3 or 4
			// chars mask the last 2 ("abc" gives "a**"); 1 or 2 chars are masked fully.
			if (length > 4) {
				if (i >= 2) {
					strChar[i] = '*';
				}
			} else {
				if (length == 3 || length == 4) {
					if (i >= length - 2) {
						strChar[i] = '*';
					}
				} else {
					strChar[i] = '*';
				}
			}
		}
		returnStr.append(strChar).append("@").append(str[1]);
		return returnStr.toString();
	}

	/**
	 * 格式化电话号码，按 3位 4位 其余 的分组插入空格
	 *
	 * @param phoneNumber
	 * @return
	 */
	public static String fomatPhoneNum(String phoneNumber) {
		if (SDKUtils.notNull(phoneNumber) && !phoneNumber.contains(" ")) {
			StringBuffer bSBuffer = new StringBuffer(phoneNumber);
			// The second insert index 8 already counts the first space, so "13812345678" becomes
			// "138 1234 5678". The input needs at least 7 chars for both inserts to be in range.
			bSBuffer.insert(3, " ").insert(8, " ");
			return bSBuffer.toString();
		}
		return phoneNumber;
	}

	/**
	 * 判断字符串是否为汉字
	 *
	 * @param val
	 * @return
	 */
	public static boolean isChinese(String val) {
		// The empty string matches, because of '*'.
		Pattern pt = Pattern.compile("[\u4E00-\u9FA5]*");
		Matcher mc = pt.matcher(val.trim());
		return mc.matches();
	}

	/**
	 * 判断字符串是否为汉字或者 ·
	 *
	 * @param val
	 * @return
	 */
	public static boolean isChineseAndPoint(String val) {
		// Full-width forms are converted first, so a full-width space or punctuation mark is
		// compared in its ASCII form.
		val = fullToHalfChar(val);
		Pattern pt = Pattern.compile("^[·\u4E00-\u9FA5]*$");
		Matcher mc = pt.matcher(val.trim());
		return mc.matches();
	}
	/**
	 * 判断字符串是否为汉字或者各种点号
	 *
	 * @param val
	 * @return
	 */
	public static boolean isChineseAndVariousPoint(String val) {
		val = fullToHalfChar(val);
		Pattern pt = Pattern.compile("^[。.．• \u3001\u25CF\u30FB·\u4E00-\u9FA5]*$");
		Matcher mc = pt.matcher(val.trim());
		return mc.matches();
	}

	/**
	 * 判断昵称的正则
	 *
	 * @param val
	 * @return
	 */
	public static boolean isNickNameVer(String val) {
		boolean flag = true;
		try {
			String regEx = "([\u4E00-\u9FA5]|[0-9a-zA-Z])*$";
			Pattern pt = Pattern.compile(regEx);
			// A null val makes matcher throw, and the catch turns that into false. The empty
			// string returns true.
			Matcher mc = pt.matcher(val);
			return mc.matches();
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 验证物流单号是否合法
	 *
	 * @param val
	 * @return
	 */
	public static boolean isTransPortNo(String val) {
		boolean flag = true;
		try {
			// Allows ASCII letters, digits, '.', '_' and '-', at least one char. Null is caught,
			// logged and returns false.
			String regEx = "^[\\.\\_\\-0-9a-zA-Z]+$";
			Pattern pt = Pattern.compile(regEx);
			Matcher mc = pt.matcher(val);
			return mc.matches();
		} catch (Exception e) {
			MyLog.error(StringHelper.class, e.getMessage());
			flag = false;
		}
		return flag;
	}

	/**
	 * 校验名称正则表达式（校验中文、字母、数字、-、_）
	 *
	 * @param str
	 * @return
	 */
	public static boolean isCnCharNumLine(String str) {
		boolean flag = true;
		try {
			// '*' lets the empty string pass; null is caught and returns false.
			String regex = "([a-zA-Z0-9_\\-\u4E00-\u9FA5])*";
			Pattern pt = Pattern.compile(regex);
			Matcher mc = pt.matcher(str);
			return mc.matches();
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * 判断字符串长度，老方法
	 *
	 * @param str
	 * @return
	 */
	public static int getOlderByteLength(String str) {
		int count = 0;
		if (str != null) {
			char[] chars = str.toCharArray();
			for (int i = 0, len = chars.length; i < len; i++) {
				// A nonzero high byte means the char is above 255, so it counts as 2, the same
				// rule as isLength. Null gives 0.
				count += ((int) chars[i] & 0xff00) > 0 ? 2 : 1;
			}
		}
		return count;
	}

	/**
	 * 根据传进来的字符串和合法长度进行截取
	 *
	 * @param str
	 * @param legalLen
	 * @return
	 */
	public static String cutStringByLength(String str, int legalLen) {
		if (str != null) {
			// count starts at the full length, so the whole string is returned when the weighted
			// total never exceeds legalLen.
			int count = str.length();// 整数位数
			char[] chars = str.toCharArray();
			int temp = 0;// 对全角的符号长度占2格处理
			for (int i = 0; i < chars.length; i++) {
				temp += ((int) chars[i] & 0xff00) > 0 ? 2 : 1;
				if (temp > legalLen) {
					// The char that pushes the total past legalLen is dropped. For example, "ab中文"
					// with legalLen 4 runs 1, 2, 4, 6, so count = 3 and the result is "ab中". The
					// subtraction below reduces to substring(0, count).
					count = i;
					break;
				}
			}
			int newCount = str.length() - count;
			return str.substring(0, str.length() - newCount);
		}
		return null;

	}

	public static String fullToHalfChar(String str) {
		char[] charArray = str.toCharArray();
		for (int i = 0; i < charArray.length; i++) {
			// U+3000, the ideographic space, becomes an ASCII space.
			if (charArray[i] == 12288) {
				charArray[i] = (char) 32;
			} else if (charArray[i] > 65280 && charArray[i] < 65375) {
				charArray[i] = (char) (charArray[i] - 65248);
			}
		}
		return new String(charArray);
	}

	/**
	 * 密码不能为全数字，全字母，全特殊（可由数字、26个英文字母\ ， < > . / ~ ` ! @ # $ % ^ & * ( ) - _ = + 组成，不区分大小写）
	 * <p/>
	 *
	 * @param val
	 * @return
	 */
	public static boolean isNumLetterAndSpecail(String val) {
		boolean flag = false;
		try {
			// Any space fails at once, before the regex runs; null throws here and is caught, so
			// it returns false.
			if(val.contains(" ")){
				return false;
			}
			// Length 6 to 20. The lookaheads reject strings made only of digits, only of letters,
			// or only of non-alphanumerics, so a mix of at least two kinds is needed.
			String regx = "(?!^[0-9]+$)(?!^[a-zA-Z]+$)(?!^[^0-9a-zA-Z]+$)([0-9a-zA-Z]|[`~!@#$%^&*()\\[\\]_+-\\\\=|{}':;',.<>/?\"]){6,20}";
			Pattern pt = Pattern.compile(regx);
			Matcher mc = pt.matcher(val);
			flag = mc.matches();
		} catch (Exception e) {
			MyLog.error(SDKUtils.class, "com.ralvevo.jalsalia.commons.utils isNumLetterAndSpecail exception", e);
		}
		return flag;
	}

	/**
	 * 将InputStream转化成String
	 *
	 * @return string
	 * @throws IOException
	 */
	public static String inputStream2String(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Reads one byte at a time until end of stream. toString decodes with the platform default
		// charset, and the stream is not closed here, so the caller still owns it.
		for (int i = -1; (i = in.read()) != -1;) {
			out.write(i);
		}
		return out.toString();
	}

	/**
	 * <T extends Comparable<T>> boolean compare(List<T> t1, List<T> t2){
	 *
	 * 先对数组进行排序，然后按序进行比较。要注意类中的compareTo因该保持一致。
	 *
	 */
	public static <T extends Comparable<T>> boolean compare(List<T> t1,
															List<T> t2) {
		if (t1.size() != t2.size()) {
			return false;
		}
		// Both lists are sorted in place, so they must be mutable and the caller sees the new
		// order. The check ignores order: ["b","a"] and ["a","b"] compare equal.
		Collections.sort(t1);
		Collections.sort(t2);
		for (int i = 0; i < t1.size(); i++) {
			if (!t1.get(i).equals(t2.get(i))) {
				return false;
			}
		}
		return true;
	}

	public static boolean checkPassword(String password) {
		boolean flag = false;
		try {
			// 6 to 20 ASCII letters and digits, not all digits and not all letters; null is caught
			// and gives false.
			String regex = "^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,20}$";
			Pattern pt = Pattern.compile(regex);
			Matcher mc = pt.matcher(password);
			flag = mc.matches();
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	public static boolean checkIdCard(String idCard) {
		boolean flag = false;
		try {
			// Exactly 18 chars: 17 digits, then a digit or 'X'/'x'.
			String regex = "^\\d{17}(\\d|X|x)$";
			Pattern pt = Pattern.compile(regex);
			Matcher mc = pt.matcher(idCard);
			flag = mc.matches();
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	/**
	 * Double类型字符串转为Double类型，为空或捕获异常都返回0.0
	 *
	 * @param str
	 * @return
	 */
	public static double stringToDouble(String str) {
		double d = 0.0;
		if (!SDKUtils.isNull(str)) {
			try {
				// SDKUtils.isNull decides what counts as empty; in that case, or on a parse
				// failure, 0.0 is returned.
				d = Double.parseDouble(str);
			} catch (Exception e) {
				MyLog.error(StringHelper.class, "stringToDouble error", e);
			}
		}
		return d;
	}

	/**
	 * int类型字符串转为int类型，为空或捕获异常都返回0
	 *
	 * @param str
	 * @return
	 */
	public static int stringToInt(String str) {
		int num = 0;
		if (!SDKUtils.isNull(str)) {
			try {
				num = Integer.parseInt(str);
			} catch (Exception e) {
				MyLog.error(StringHelper.class, "stringToInt error", e);
			}
		}
		return num;
	}

	/**
	 * int类型字符串转为int类型，为空或捕获异常都返回默认值
	 *
	 * @param str
	 * @param defaultValue
	 * @return
	 */
	public static int stringToInt(String str, int defaultValue) {
		int num = defaultValue;
		if (!SDKUtils.isNull(str)) {
			try {
				num = Integer.parseInt(str);
			} catch (Exception e) {
				MyLog.error(StringHelper.class, "stringToInt error", e);
			}
		}
		return num;
	}


	public static boolean invoiceVerification(String invoice) {
		try {
			// Null and empty input count as valid, and so does any exception, through the catch
			// below.
			if (invoice == null || invoice.isEmpty()) return true;
			// 遍历字符串，检查每个字符是否为特殊字符或控制字符
			for (int i = 0; i < invoice.length(); i++) {
				// The loop steps by char index. At the high half of a surrogate pair, codePointAt
				// returns the full supplementary value, which is above 0xFFFD, so any
				// supplementary character such as an emoji is rejected.
				int codePoint = invoice.codePointAt(i);
				// 检查是否为控制字符 (0x00-0x1F)、代理区字符或超出 0xFFFD 的字符
				if ((codePoint < 0x20 || (codePoint >= 0xD800 && codePoint <= 0xDFFF) || codePoint > 0xFFFD) && codePoint != 0x09 && codePoint != 0x0A && codePoint != 0x0D) {
					return false;
				}
				// 检查其他常见的不可见字符
				if (codePoint == 0x7F || codePoint == 0x200B || codePoint == 0x200C || codePoint == 0x200D || (codePoint >= 0x80 && codePoint <= 0x9F)) {
					return false;
				}
			}
			return true;
		} catch (Exception e) {
			MyLog.error(StringHelper.class, "invoice verification fail", e);
			return true;
		}
	}

	/**
	 * 判断发票抬头是否合法
	 *
	 * @param name
	 * @return
	 */
	public static boolean isInvoiceTitle(String name) {
		name = fullToHalfChar(name);
		// After fullToHalfChar, full-width parentheses are already ASCII, so the half-width pair
		// in the class is what they match.
		Pattern pt = Pattern.compile("^[（）()·\u4E00-\u9FA5]*$");
		Matcher mc = pt.matcher(name.trim());
		return mc.matches();
	}

	/**
	 * 过滤【数字，字母，中文】之外的字符
	 *
	 * @return
	 */

	static final String FILTER_PATTERN = "[^a-zA-Z0-9\u4E00-\u9FA5]*";

	public static String filterSpecialChars(String content) {
		// The pattern can match empty text, so find() succeeds on any input and replaceAll runs on
		// the trimmed text: "a b!中" becomes "ab中".
		Pattern pattern = Pattern.compile(FILTER_PATTERN);
		Matcher matcher = pattern.matcher(content.trim());
		if (matcher.find()) {
			return matcher.replaceAll("");
		}
		return content;
	}

	// 字符串中的关键字高亮显示（含有不区分大小写）
	public static Spanned highlightKeyword(String source, String[] keywords) {
		if (TextUtils.isEmpty(source))
			return null;
		// Returns null for null or empty source; otherwise it uses the default color over the
		// whole string.
		return highlightKeyword(source, keywords, "#EC2C91", 0, source.length());
	}

	public static Spanned highlightKeyword(String source, String[] keywords,
			String color) {
		return highlightKeyword(source, keywords, color, 0, source.length());
	}

	public static Spanned highlightKeywordAndClick(String source, String[] keywords,
			String color, IClickableSpan clickListener) {
		return highlightKeywordAndClick(source, keywords, color, 0, source.length(), clickListener);
	}

	public static Spanned highlightKeyword(String source, String[] keywords,
			String color, int start, int end) {
		if (TextUtils.isEmpty(source))
			return null;
		SpannableString ss = new SpannableString(source);
		// parseColor throws IllegalArgumentException for an unknown color string.
		int colorInt = Color.parseColor(color);
		if (PreCondictionChecker.isNotEmpty(keywords)) {
			// Matching ignores case by lowering both sides; the span length comes from
			// key.length(), which assumes lower-casing keeps the length.
			String sourceLower = source.toLowerCase();
			for (String key : keywords) {
				// 空关键字无法推进查找位置，跳过
				if (TextUtils.isEmpty(key))
					continue;
				// 遍历所有的位置
				int startIndex = start;
				while (true) {
					int index = sourceLower.indexOf(key.toLowerCase(),
							startIndex);
					// indexOf returns -1 when nothing is left, which is below start for any start
					// of zero or more. Only the match start is checked against end, so a match may
					// run past end.
					if (index < start || index >= end)
						break;
					// Moving past the whole match keeps spans from overlapping within one key. For
					// example, "Apple apple" with "APP" gets spans [0,3) and [6,9).
					startIndex = index + key.length();
					ss.setSpan(new ForegroundColorSpan(colorInt), index,
							startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return ss;
	}

	public static Spanned highlightKeywordAndClick(String source, String[] keywords,
			String color, int start, int end, final IClickableSpan clickListener) {
		if (TextUtils.isEmpty(source))
			return null;
		SpannableString ss = new SpannableString(source);
		final int colorInt = Color.parseColor(color);
		if (PreCondictionChecker.isNotEmpty(keywords)) {
			String sourceLower = source.toLowerCase();
			for (final String key : keywords) {
				// 空关键字无法推进查找位置，跳过
				if (TextUtils.isEmpty(key))
					continue;
				// 遍历所有的位置
				int startIndex = start;
				while (true) {
					int index = sourceLower.indexOf(key.toLowerCase(),
							startIndex);
					if (index < start || index >= end )
						break;
					startIndex = index + key.length();
					// Each match gets its own span, which holds the keyword as given in the array,
					// not the matched source text.
					ss.setSpan(new ClickableSpan() {
						@Override
                        public void updateDrawState(TextPaint ds) {
                            super.updateDrawState(ds);
                            ds.setColor(colorInt);
							// Keeps the link color but removes the default underline of
							// ClickableSpan.
							ds.setUnderlineText(false);
                        }

						@Override
						public void onClick(View widget) {
							// clickListener is only used at click time, so it must be non-null by
							// then.
							clickListener.onClick(widget, key);
						}
					}, index, startIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				}
			}
		}
		return ss;
	}

	/**
	 *
	 * @param resultStr
	 * @param begin
	 * @param end
	 * @param color
	 * @return
	 */
	public static SpannableStringBuilder formateStringColor(String resultStr, int begin, int end,int color){
		SpannableStringBuilder available = new SpannableStringBuilder(resultStr);
		// With EXCLUSIVE_INCLUSIVE, text later inserted at end takes the color too; an empty or
		// reversed range leaves the text plain.
		if (begin < end) {
			available.setSpan(
					new ForegroundColorSpan(color),
					begin, end,
					Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
		}
		return available;
	}

	/**
	 * 字符串高亮点击事件
	 */
	public interface IClickableSpan {
		/**
		 * Receives the clicked view and the keyword the span was built for.
		 */
		void onClick(View widget, String keyWord);
	}

	public static String getDomainByParseUrl(String url) {
		// Returns the first run of dot-separated word groups, which needs at least one dot; for a
		// URL with host a.b.c and path /x it returns "a.b.c". No match gives "".
		Pattern p = Pattern.compile("(?<=//|)((\\w)+\\.)+\\w+");//匹配域名的正则
		Matcher matcher = p.matcher(url);
		if (matcher.find()) {
			return matcher.group();
		}
		return "";
	}

	public static ArrayList<Map<String, String>> getStartAndEnd(SpannableString mString, Pattern pt) {
		if (TextUtils.isEmpty(mString)) {
			return null;
		}
		// Offsets are stored as decimal strings under the START and END keys; heightLight parses
		// them back to ints.
		ArrayList<Map<String, String>> records = new ArrayList<Map<String, String>>(0);
		Matcher m = pt.matcher(mString);
		while (m.find()) {
			Map<String, String> record = new HashMap<String, String>(0);
			record.put(START, m.start() + "");
			record.put(END, m.end() + "");
			records.add(record);
		}
		return records;
	}

	public static final String START = "startImproveUserInfoToMyCenterProcess";
	public static final String END = "end";

	/**
	 * Mutates and returns the same SpannableString; a null or empty string gets no spans.
	 */
	public static SpannableString heightLight(SpannableString mString, String regex, int color) {
		Pattern pt = Pattern.compile(regex);
		ArrayList<Map<String, String>> linkList = getStartAndEnd(mString, pt);
		if (linkList != null && !linkList.isEmpty()) {
			for (Map<String, String> record : linkList) {
				mString.setSpan(new ForegroundColorSpan(color),
						Integer.parseInt(record.get(START)),
						Integer.parseInt(record.get(END)),
						Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
			}
		}
		return mString;

	}

	/**
	 * Long类型字符串转为long类型，为空或捕获异常都返回0
	 *
	 * @param str
	 * @return
	 */
	public static long stringToLong(String str) {
		long num = 0;
		if (!SDKUtils.isNull(str)) {
			try {
				num = Long.parseLong(str);
			} catch (Exception e) {
				MyLog.error(StringHelper.class, "stringToLong error", e);
			}
		}
		return num;
	}

	/**
	 * boolean类型字符串转为boolean类型，为空或捕获异常都返回false
	 *
	 * @param str
	 * @return
	 */
	public static boolean stringToBoolean(String str) {
		boolean result = false;
		if (!SDKUtils.isNull(str)) {
			try {
				// parseBoolean returns true only for "true" in any letter case; every other value
				// gives false.
				result = Boolean.parseBoolean(str);
			} catch (Exception e) {
				MyLog.error(StringHelper.class, "stringToBoolean error", e);
			}
		}
		return result;
	}

	/**
	 * float类型字符串转为float类型，为空或捕获异常都返回-1
	 *
	 * @param str
	 * @return
	 */
	public static float stringToFloat(String str) {
		// The fallback here is -1, unlike the 0 used by the int, long and double parsers.
		float num = -1;
		if (!SDKUtils.isNull(str)) {
			try {
				num = Float.parseFloat(str);
			} catch (Exception e) {
				MyLog.error(StringHelper.class, "stringToFloat error", e);
			}
		}
		return num;
	}

	public static String formatBankNumber(String bankNumber) {
		if (!TextUtils.isEmpty(bankNumber)) {
			StringBuilder sb = new StringBuilder(bankNumber);
			// One space is inserted before each group of four. For example, "12345678" runs to i <
			// 10, inserts at 0 and 5 to give " 1234 5678", then deleteCharAt removes the leading
			// space: "1234 5678".
			int length = bankNumber.length() / 4;
			for (int i = 0; i < bankNumber.length() + length; i++) {
				if (i % 5 == 0) {
					sb.insert(i, " ");
				}
			}
			sb.deleteCharAt(0);
			return sb.toString();
		}
		return null;
	}


	/**
	 * 判断地址是否包含特殊字符
	 */
	static final String FILTER_ADDRESS_PATTERN = "^[0-9a-zA-Z\u4E00-\u9FA5~!@#$%^\\*()\\-_+?:,\\.;\uFF0C。、‘：“《》\\/？~！@#￥%……（）•·\\s]*$";

	public static boolean isAddressContainsSpecialChars(String content) {
		if (TextUtils.isEmpty(content))
			return false;
		Pattern p = Pattern.compile(FILTER_ADDRESS_PATTERN);
		Matcher m = p.matcher(content.trim());
		// True when the trimmed text holds any char outside the allowed set; empty input returns
		// false.
		return !m.matches();
	}

	/**
	 * 判断是否包含数字
	 */

	public static boolean hasDigit(String content) {
		boolean flag = false;
		// '.' does not match line terminators, so the digit must be on a line that matches() can
		// span.
		Pattern p = Pattern.compile(".*\\d+.*");
		Matcher m = p.matcher(content);
		if (m.matches())
			flag = true;
		return flag;
	}

	/**
	 * 判断发票身份证号（由数字字母组成，并且必须存在数字）
	 *
	 * @param content
	 * @return
	 */
	public static boolean isInvoiceIdNum(String content) {
		content = content.trim();
		// Both checks run on the trimmed text: letters and digits only, with at least one digit.
		if (isOnlyContainNumOrLetter(content) && hasDigit(content)) {
			return true;
		}
		return false;
	}

	/**
	 * 判断发票身份证号长度（15-20）
	 *
	 * @param content
	 * @return
	 */
	public static boolean isInvoiceIdNumLenght(String content) {
		content = content.trim();
		// The 15 to 20 bounds are inclusive and apply after trimming.
		if (content.length() >= 15 && content.length() <= 20) {
			return true;
		}
		return false;
	}

	/**
	 * 判断发票邮箱格式
	 *
	 * @param content
	 * @return
	 */
	public static boolean isInvoiceEmail(String content) {
		// The local part starts with a word char; each domain label starts with a letter or digit;
		// the final label is 2 to 14 letters.
		Pattern p = Pattern.compile("^\\w[-\\w.+]*@([A-Za-z0-9][-A-Za-z0-9]*\\.)+[A-Za-z]{2,14}$");
		Matcher m = p.matcher(content);
		if (m.matches()) {
			return true;
		} else {
			return false;
		}
	}

	public static String join(List<String> list, String c) {
		StringBuilder s = new StringBuilder();
		// A null element is appended as the text "null"; c must not be null.
		for (String aList : list) {// 循环要分割的数组元素
			s.append(aList);
			s.append(c);// 在每个元素后加上分隔符
		}
		// The whole trailing separator is trimmed. For example ["a","b"]
		// with "," gives "a,b", and an empty list gives "".
		if (s.length() > 0) {
			s.delete(s.length() - c.length(), s.length());// 先删除最后一个多余的分隔符
		}
		return s.toString();
	}

	/**
	 * 将目标字符串列表中的元素以分割符链接
	 *
	 * @param strarray
	 * @param c
	 * 			分割符
	 * @return 目标字符串
	 */
	public static String join(String[] strarray, String c) {
		StringBuilder s = new StringBuilder();
		for (String aStrarray : strarray) {// 循环要分割的数组元素
			s.append(aStrarray);
			s.append(c);// 在每个元素后加上分隔符
		}
		// As in the List overload, the whole trailing separator is removed.
		if (s.length() > 0) {
			s.delete(s.length() - c.length(), s.length());// 先删除最后一个多余的分隔符
		}
		return s.toString();
	}

}
