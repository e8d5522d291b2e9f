package cn.zenrevik.base.util;

/**
 * URL-encodes a parameter value; null goes out empty.
 */
public class EncodeUtils {
    public static String urlEncode(String value, String charset) {
        try {
            return value == null ? "" : java.net.URLEncoder.encode(value, charset);
        } catch (java.io.UnsupportedEncodingException e) {
            return value;
        }
    }
}
