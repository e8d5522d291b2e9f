package a2;

import cn.zenrevik.base.config.ConfigManager;

/**
 * The app's settings as whole numbers, kept in the "appconfig" section.
 */
public class ConfigStore {
    private static final String SECTION = "appconfig";
    private static final ConfigStore INSTANCE = new ConfigStore();

    public static ConfigStore getInstance() {
        return INSTANCE;
    }

    public int getInt(String key, int defaultValue) {
        return (int) ConfigManager.getLongValue(SECTION, key, defaultValue);
    }
}
