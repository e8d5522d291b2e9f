package z0;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.service.PlayDelegate;

/**
 * Observer of the music player (key PLAYER_OBSERVER); each callback does nothing unless overridden.
 */
public class PlayerListener {

    public void onPlayMusic(Music music) {
    }

    public void onPlayFailed(PlayDelegate.ErrorCode errorCode) {
    }

    public void onProgressChanged(int position, int duration) {
    }

    public void onPlayStateChanged(boolean playing) {
    }
}
