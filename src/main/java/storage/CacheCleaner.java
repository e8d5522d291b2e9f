package storage;

import cn.zenrevik.base.config.ConfigManager;

/**
 * The download folder that the user chose in the settings; empty when none is chosen.
 */
public class CacheCleaner {
    private static final CacheCleaner INSTANCE = new CacheCleaner();

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    public String getDownloadDir() {
        return ConfigManager.getString("download", "download_dir", "");
    }
}
