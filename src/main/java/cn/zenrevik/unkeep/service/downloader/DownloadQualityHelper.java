package cn.zenrevik.unkeep.service.downloader;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.MusicQuality;
import cn.zenrevik.base.util.MusicUtils;
import cn.zenrevik.base.util.QualityUtils;

/** Picks the quality a track is fetched in: the highest one it may be played in, up to the one asked for. */
public class DownloadQualityHelper {
    public static boolean checkQuality(Music music, MusicQuality quality) {
        MusicQuality wanted = quality == MusicQuality.AUTO ? QualityUtils.getDefaultQuality() : quality;
        for (int i = QualityUtils.adjustQuality(wanted, music).ordinal(); i >= MusicQuality.FLUENT.ordinal(); i--) {
            if (MusicUtils.canPlayQuality(music, MusicQuality.values()[i])) {
                music.selectedQuality = MusicQuality.values()[i];
                return true;
            }
        }
        return false;
    }
}
