/*
 * Writes values into ConfigManager under a section and key, passing the immediately flag through
 * unchanged.
 */
package prefs;

import cn.zenrevik.base.config.ConfigManager;

/**
 * The VIP values kept in the app's settings.
 */
public class VipPrefs {
    public static void putBoolean(String section, String key, boolean value, boolean immediately) {
        // Booleans are stored as the text "true" or "false" through setString.
        ConfigManager.setString(section, key, String.valueOf(value), immediately);
    }

    public static void putLong(String section, String key, long value, boolean immediately) {
        ConfigManager.setLongValue(section, key, value, immediately);
    }
}
