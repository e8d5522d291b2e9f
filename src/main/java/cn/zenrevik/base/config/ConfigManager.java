package cn.zenrevik.base.config;

import android.content.Context;
import android.content.SharedPreferences;

import cn.zenrevik.application.App;

/**
 * The app's saved settings: each section is a SharedPreferences file, and the last argument of a
 * setter says whether to write it to disk at once (commit) or in the background (apply).
 */
public class ConfigManager {
    private static final String DEFAULT_SECTION = "config";

    private static SharedPreferences prefs(String section) {
        String name = section == null || section.isEmpty() ? DEFAULT_SECTION : section;
        return App.getInstance().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static void save(SharedPreferences.Editor editor, boolean immediately) {
        if (immediately) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void put(String section, String key, String value, boolean immediately) {
        setString(section, key, value, immediately);
    }

    public static void setString(String section, String key, String value, boolean immediately) {
        save(prefs(section).edit().putString(key, value), immediately);
    }

    public static String getString(String section, String key, String defaultValue) {
        return prefs(section).getString(key, defaultValue);
    }

    public static void setInt(String section, String key, int value, boolean immediately) {
        save(prefs(section).edit().putInt(key, value), immediately);
    }

    public static void setLongValue(String section, String key, long value, boolean immediately) {
        save(prefs(section).edit().putLong(key, value), immediately);
    }

    public static long getLongValue(String section, String key, long defaultValue) {
        return prefs(section).getLong(key, defaultValue);
    }

    /** The number saved under key, whichever of setInt and setLongValue saved it. */
    public static long getLong(String section, String key, long defaultValue) {
        Object value = prefs(section).getAll().get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }
}
