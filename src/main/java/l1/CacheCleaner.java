package l1;

import cn.zenrevik.mod.playcontrol.PlayControl;
import cn.zenrevik.mod.playcontrol.QualityManager;

/**
 * Where the app's code finds the music player and its quality setting.
 */
public class CacheCleaner {
    private static final PlayControl PLAY_CONTROL = new PlayControl();
    private static final QualityManager QUALITY_MANAGER = new QualityManager();

    public static PlayControl getPlayControl() {
        return PLAY_CONTROL;
    }

    public static QualityManager getQualityManager() {
        return QUALITY_MANAGER;
    }
}
