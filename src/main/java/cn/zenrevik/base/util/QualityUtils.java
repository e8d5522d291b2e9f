package cn.zenrevik.base.util;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.MusicQuality;
import cn.zenrevik.base.config.ConfigManager;

/** The user's chosen play quality, and a track's cap on it. */
public class QualityUtils {
    public static MusicQuality getDefaultQuality() {
        int ordinal = (int) ConfigManager.getLong("quality", "default_quality", MusicQuality.PERFECT.ordinal());
        return ordinal > 0 && ordinal < MusicQuality.values().length ? MusicQuality.values()[ordinal] : MusicQuality.PERFECT;
    }

    /** The quality, lowered to the track's limit quality where it is above it. */
    public static MusicQuality adjustQuality(MusicQuality quality, Music music) {
        MusicQuality limit = music.getLimitQuality();
        return limit != MusicQuality.AUTO && quality.compareLevel(limit) > 0 ? limit : quality;
    }
}
