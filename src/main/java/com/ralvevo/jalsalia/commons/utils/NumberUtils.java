/*
 * Converts strings to int, long, float and double, falling back to 0 or to a caller-supplied
 * default when the input is blank or does not parse. Arithmetic on Double goes through BigDecimal
 * built from each operand's string form, so results avoid the usual binary rounding drift. The
 * formatting methods share three static DecimalFormat instances and lock on each one while
 * formatting, because DecimalFormat is not thread-safe. Parse and format failures are logged
 * through MyLog and never rethrown, so callers always get a value back.
 */
package com.ralvevo.jalsalia.commons.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class NumberUtils {

    /**
     * Shared by every caller; to1Dot, to2Dot, to3Dot and doubleTrans synchronize on the instance
     * they use. Formatting uses the JVM default locale's symbols and HALF_EVEN rounding.
     */
    private static DecimalFormat df1 = new DecimalFormat("0.0");
    private static DecimalFormat df2 = new DecimalFormat("0.00");
    private static DecimalFormat df3 = new DecimalFormat("0.000");

    /**
     * Going through toString makes BigDecimal see the short decimal text rather than the exact
     * binary value, so add(0.1, 0.2) computes 0.1 + 0.2 = 0.3 exactly and returns 0.3, where plain
     * double addition gives 0.30000000000000004. A null operand throws NullPointerException.
     */
    public static Double add(Double v1, Double v2) {
        return new BigDecimal(v1.toString())
                .add(new BigDecimal(v2.toString())).doubleValue();
    }

    public static Double sub(Double v1, Double v2) {
        return new BigDecimal(v1.toString())
                .subtract(new BigDecimal(v2.toString())).doubleValue();
    }

    /**
     * Computes v1 - v2 - v3 in decimal before converting back to double once.
     */
    public static Double sub(Double v1, Double v2, Double v3) {
        return new BigDecimal(v1.toString())
                .subtract(new BigDecimal(v2.toString()))
                .subtract(new BigDecimal(v3.toString()))
                .doubleValue();
    }

    public static Double multiply(Double v1, Double v2) {
        // Same decimal route as add: multiply(1.1, 3.0) yields 3.30 and so 3.3, not
        // 3.3000000000000003.
        return new BigDecimal(v1.toString())
                .multiply(new BigDecimal(v2.toString())).doubleValue();
    }

    /**
     * 字符串转成double
     */
    public static double stringToDoubleBigDecimal(String src) {
        double result = 0.0;
        try {
            if (!SDKUtils.isNull(src)) {
                // Removing commas lets "1,234.5" parse as 1234.5. There is no trim, and BigDecimal
                // rejects surrounding spaces, so " 12" is logged and yields 0.0.
                src = src.replace(",", ""); //过滤千位分隔符
                BigDecimal decimal = new BigDecimal(src);
                result = decimal.doubleValue();
            }

        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "stringToDouble error", e);
        }
        return result;
    }

    public static double stringToDouble(String src) {
        double result = 0.0;
        try {
            if (!SDKUtils.isNull(src)) {
                // Trimming makes " 2.5 " parse as 2.5; text such as "abc" throws, is logged, and
                // leaves result at 0.0.
                result = Double.parseDouble(src.trim());
            }

        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "stringToDouble error", e);
        }
        return result;
    }

    public static float stringToFloat(String src) {
        return stringToFloat(src, 0);
    }

    public static float stringToFloat(String src, float defaultvalue) {
        try {
            if (!SDKUtils.isNull(src)) {
                // The parameter doubles as the result, so on blank or bad input the caller's
                // default comes back unchanged.
                defaultvalue = Float.parseFloat(src.trim());
            }

        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "stringToFloat error", e);
        }
        return defaultvalue;
    }


    public static double stringToDouble(String src, double defaultvalue) {
        try {
            if (!SDKUtils.isNull(src)) {
                defaultvalue = Double.parseDouble(src.trim());
            }
        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "stringToDouble error", e);
        }
        return defaultvalue;
    }

    public static int stringToInteger(String src) {
        int result = 0;
        try {
            if (!SDKUtils.isNull(src)) {
                // Only plain integers parse: "12.5" and out-of-range text such as "3000000000"
                // both throw NumberFormatException and return 0.
                result = Integer.parseInt(src.trim());
            }
        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "stringToInteger error", e);
        }
        return result;
    }

    public static int stringToInteger(String src, int defaultvalue) {
        try {
            if (!SDKUtils.isNull(src)) {
                defaultvalue = Integer.parseInt(src.trim());
            }
        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "stringToInteger error", e);
        }
        return defaultvalue;
    }

    public static long stringToLong(String src) {
        long result = 0;
        try {
            if (!SDKUtils.isNull(src)) {
                result = Long.parseLong(src.trim());
            }
        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "stringToLong error", e);
        }
        return result;
    }

    public static boolean isEqualZero(String src) {
        try {
            // Because stringToDouble returns 0.0 for blank or unparsable input, "abc" and "" count
            // as zero here, as do "0", "0.00" and "-0".
            if (stringToDouble(src) == 0) {
                return true;
            }
        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "isEqualZero error", e);
        }
        return false;
    }

    public static String intToStringFormat(int num, int unit, int saveBit, String unitStr) {
        String viewCntStr;
        if (num < unit) {
            viewCntStr = num + "";
        } else {
            // Values at or above unit are divided as float, rounded half-up to saveBit decimals,
            // then suffixed. Example: num 12345, unit 10000, saveBit 1, unitStr "w" gives 1.2345
            // rounded to 1.2, so "1.2w". Trailing zeros disappear through floatValue: 15000 with
            // saveBit 2 gives 1.50, printed "1.5w". A unit of 0 with non-negative num divides to
            // Infinity, and the BigDecimal constructor then throws NumberFormatException.
            viewCntStr = new BigDecimal(num * 1.0f / unit).setScale(saveBit, BigDecimal.ROUND_HALF_UP).floatValue() + unitStr;
        }
        return viewCntStr;
    }


    public static String to1Dot(double value) {
        String result = null;
        try {
            synchronized (df1) {
                // The pattern always prints exactly one decimal, so 3 gives "3.0" and 2.25 gives
                // "2.2" under half-even rounding. The method returns null only if formatting
                // throws.
                result = df1.format(value);
            }
        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "Format error", e);
        }
        return result;
    }

    public static String to2Dot(double value) {
        String result = null;
        try {
            synchronized (df2) {
                result = df2.format(value);
            }
        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "Format error", e);
        }
        return result;
    }

    public static String to3Dot(double value) {
        String result = null;
        try {
            synchronized (df3) {
                result = df3.format(value);
            }
        } catch (Exception e) {
            MyLog.error(NumberUtils.class, "Format error", e);
        }
        return result;
    }


    /**
     * double类型保留两位小数，整数时不带小数
     */
    public static String doubleTrans(double value) {
        // Whole numbers print without decimals, so 3.0 gives "3". Any other value is forced to two
        // decimals, so 3.1 gives "3.10" and 3.456 gives "3.46".
        if (value % 1.0 == 0) {
            return String.valueOf((long) value);
        }
        synchronized (df2) {
            return df2.format(value);
        }
    }
}
