package player;

import cn.zenrevik.base.bean.Music;

import l1.CacheCleaner;

/**
 * The player as the spectrum sees it: the song playing and whether FFT data is wanted.
 */
public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    private volatile boolean fftDataEnable;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    public Music getCurrentMusic() {
        return CacheCleaner.getPlayControl().getCurrentMusic();
    }

    public void setFFTDataEnable(boolean enable) {
        fftDataEnable = enable;
    }
}
