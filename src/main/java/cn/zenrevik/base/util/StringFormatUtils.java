/*
 * Formats with the US locale, so digits and separators ignore device settings.
 */
package cn.zenrevik.base.util;

import java.util.Locale;

public class StringFormatUtils {
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
