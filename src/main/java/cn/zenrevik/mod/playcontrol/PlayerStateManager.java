package cn.zenrevik.mod.playcontrol;

import cn.zenrevik.base.bean.Music;

/**
 * The player's configuration and whether the app has set it up.
 */
public class PlayerStateManager {
    private static final PlayerStateManager INSTANCE = new PlayerStateManager();

    private final PlayerConfig playerConfig = new PlayerConfig();
    private volatile boolean initialized;

    public static PlayerStateManager getInstance() {
        return INSTANCE;
    }

    public PlayerConfig getPlayerConfig() {
        return playerConfig;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    /** Which player plays: 0 the platform's MediaPlayer, the only one this app has. */
    public static class PlayerConfig {
        public int getPlayerType() {
            return 0;
        }
    }

    public PlayState getPlayState() {
        return playState;
    }

    private final PlayState playState = new PlayState();

    /** What is playing now, as the screens show it. */
    public static class PlayState {
        /** The cover of the song playing; null while none plays. */
        public String getCoverUrl() {
            Music music = l1.CacheCleaner.getPlayControl().getCurrentMusic();
            return music != null ? music.coverUrl : null;
        }
    }

    /** What the player plays; its type is 4 for an audiobook chapter. */
    private volatile cn.zenrevik.bean.PlayContent playingContent = new cn.zenrevik.bean.PlayContent();

    public cn.zenrevik.bean.PlayContent getPlayingContent() {
        return playingContent;
    }

    public void setPlayingContent(cn.zenrevik.bean.PlayContent playingContent) {
        this.playingContent = playingContent;
    }
}
