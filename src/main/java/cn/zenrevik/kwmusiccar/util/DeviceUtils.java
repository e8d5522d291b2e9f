package cn.zenrevik.kwmusiccar.util;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.MusicQuality;

/**
 * Checks of a track against what the device plays.
 */
public class DeviceUtils {

    /** Whether the track is lossless or better, which makes large files. */
    public static boolean isHighQuality(Music music) {
        return music != null && music.quality >= MusicQuality.PERFECT.ordinal();
    }

    /** Whether this device keeps no downloads; every device here may download. */
    public static boolean isDownloadDisabled() {
        return false;
    }
}
