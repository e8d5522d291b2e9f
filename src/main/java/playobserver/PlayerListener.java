package playobserver;

import cn.zenrevik.base.bean.Music;

/**
 * Observer of PLAY_EVENT: the song being played changed.
 */
public interface PlayerListener {
    void onMusicChanged(Music music);
}
