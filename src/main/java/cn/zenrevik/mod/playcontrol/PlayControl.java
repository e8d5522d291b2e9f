package cn.zenrevik.mod.playcontrol;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.service.PlayProxy;

/**
 * Control of the song being played; positions and durations are in milliseconds.
 */
public interface PlayControl {
    Music getCurrentMusic();

    int getCurrentPos();

    int getDuration();

    PlayProxy.Status getStatus();

    void seek(int pos);
}
