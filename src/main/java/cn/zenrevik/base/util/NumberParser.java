/*
 * Gives callers a default instead of an exception. The parse methods first check the text against
 * a signed-digits pattern and fall back when that check or the parse fails. The format methods
 * pass straight to String.format, using the device locale unless one is given.
 */
package cn.zenrevik.base.util;

import android.text.TextUtils;

import java.util.Locale;

/**
 * Number parsing that never throws on bad input, and the string checks and formatting beside it.
 */
public class NumberParser {

    public static boolean isEmpty(String s) {
        return TextUtils.isEmpty(s);
    }

    public static boolean isEmptyString(String s) {
        // Unlike isEmpty, whitespace counts as empty here: "  " is empty for this method but not
        // for isEmpty.
        return s == null || s.trim().isEmpty();
    }

    public static boolean isNotEmpty(String s) {
        return !isEmpty(s);
    }

    /** Digits only, with an optional leading minus sign. */
    public static boolean isNumeric(String s) {
        return s != null && s.matches("-?\\d+");
    }

    public static int parseInt(String s) {
        return parseInt(s, 0);
    }

    public static int parseInt(String s, int defaultValue) {
        // The pattern turns down "+5", " 5" and "1.0", so they give the default, although
        // Integer.parseInt would accept "+5".
        if (!isNumeric(s)) {
            return defaultValue;
        }
        try {
            // Digits can still overflow: "2147483648" passes the pattern, throws here and gives
            // the default.
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static int parseIntOrDefault(String s, int defaultValue) {
        return parseInt(s, defaultValue);
    }

    public static long parseLong(String s) {
        if (!isNumeric(s)) {
            return 0L;
        }
        try {
            // Same checks as parseInt, with 0 as the only fallback, so "9223372036854775808" gives
            // 0.
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.getDefault(), format, args);
    }

    public static String format(Locale locale, String format, Object... args) {
        return String.format(locale, format, args);
    }

    public static boolean isNumber(String text) {
        return text != null && text.matches("-?\\d+");
    }

    /** The map as a query: key=value pairs joined by '&', in the map's order. */
    public static String mapToString(java.util.Map<String, Object> map) {
        StringBuilder sb = new StringBuilder();
        for (java.util.Map.Entry<String, Object> entry : map.entrySet()) {
            // A '&' goes before each pair but the first. Keys and values are not encoded, and a
            // null value is written as "null".
            sb.append(sb.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }
}
