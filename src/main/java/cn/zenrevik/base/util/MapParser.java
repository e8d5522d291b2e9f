/*
 * Splits the text on '&', then cuts each pair at its first '='; keys stay as written and only
 * values are URL-decoded.
 */
package cn.zenrevik.base.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads "key=value&key=value" text, with URL-encoded values, into a map.
 */
public class MapParser {
    public static Map<String, String> parseMap(String text) {
        Map<String, String> map = new HashMap<>();
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with no '=' or an empty key, and a repeated key keeps its last
            // value: "a=1&=2&b&a=3" gives {a=3}.
            if (eq > 0) {
                map.put(pair.substring(0, eq), Uri.decode(pair.substring(eq + 1)));
            }
        }
        return map;
    }
}
