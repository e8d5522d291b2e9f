package cn.zenrevik.base.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads the body of a sign-in answer: the service sends its "key=value&..." text as Base64 of the
 * UTF-8 bytes. A body that is no Base64 (such as an HTML error page) reads as "".
 */
public class DataDecoder {
    public static String decode(String data) {
        try {
            return new String(Base64.decode(data.trim(), Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
