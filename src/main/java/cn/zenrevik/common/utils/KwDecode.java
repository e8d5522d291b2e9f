package cn.zenrevik.common.utils;

/**
 * Base64 of the business data the vinyl requests send.
 */
public class KwDecode {
    public static String Kwencode(String text) {
        return crypto.CipherUtil.encode(text.getBytes());
    }
}
