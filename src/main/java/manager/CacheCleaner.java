package manager;

import cn.zenrevik.mod.playcontrol.PlayControl;

/**
 * Hands out the play control that the player registers.
 */
public class CacheCleaner {
    private static PlayControl playControl;

    public static PlayControl getPlayControl() {
        return playControl;
    }

    public static void setPlayControl(PlayControl control) {
        playControl = control;
    }
}
