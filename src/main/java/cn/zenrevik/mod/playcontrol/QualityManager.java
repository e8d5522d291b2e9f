package cn.zenrevik.mod.playcontrol;

import cn.zenrevik.base.config.ConfigManager;

/**
 * The play quality that the user chose, as a MusicQuality ordinal.
 */
public class QualityManager {
    private static final String SECTION = "appconfig";
    private static final String KEY_QUALITY = "play_quality";

    public void setQuality(int quality) {
        ConfigManager.setString(SECTION, KEY_QUALITY, String.valueOf(quality), false);
    }

}
