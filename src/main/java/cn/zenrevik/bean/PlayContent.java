/*
 * Fixed fields plus a map of extras whose typed getters fall back to null, false or zero when a
 * key is absent or its value has another type.
 */
package cn.zenrevik.bean;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/** A playable item handed to the play service: its id, name, file, length, kind and named extras. */
public class PlayContent implements Serializable {
    public long id;
    public String name;
    public String filePath;
    public long duration;
    public int contentType;
    private final Map<String, Object> extras = new HashMap<>();

    public void put(String key, Object value) {
        extras.put(key, value);
    }

    public String getString(String key) {
        Object value = extras.get(key);
        // Any stored type comes back as its text; only a missing key or a null value gives null.
        return value == null ? null : String.valueOf(value);
    }

    public boolean getBoolean(String key) {
        // True only for a stored Boolean true; the string "true" or a missing key gives false.
        return Boolean.TRUE.equals(extras.get(key));
    }

    public int getInt(String key) {
        Object value = extras.get(key);
        // A stored long is narrowed, so 5000000000L comes back as 705032704.
        return value instanceof Number ? ((Number) value).intValue() : 0;
    }

    public long getLong(String key) {
        Object value = extras.get(key);
        return value instanceof Number ? ((Number) value).longValue() : 0L;
    }

    public float getFloat(String key) {
        Object value = extras.get(key);
        return value instanceof Number ? ((Number) value).floatValue() : 0f;
    }

    public int getContentType() {
        return contentType;
    }
}
