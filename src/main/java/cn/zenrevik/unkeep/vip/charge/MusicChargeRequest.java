package cn.zenrevik.unkeep.vip.charge;

import java.util.List;

import cn.zenrevik.base.bean.Music;

/**
 * The tracks of one charge query and its action ("play" or "download"); a vinyl query asks for
 * the first track's vinyl album.
 */
public class MusicChargeRequest {
    private final List<Music> musics;
    private final String action;
    private final boolean vinyl;

    public MusicChargeRequest(List<Music> musics, String action, boolean vinyl) {
        this.musics = musics;
        this.action = action;
        this.vinyl = vinyl;
    }

    public List<Music> getMusics() {
        return musics;
    }

    public String getAction() {
        return action;
    }

    public boolean isVinyl() {
        return vinyl;
    }
}
