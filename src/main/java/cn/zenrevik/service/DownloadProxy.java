package cn.zenrevik.service;

/**
 * The download service's front: the kinds of download it runs.
 */
public class DownloadProxy {
    public enum DownType {
        SONG, PLAY, PREFETCH, TRY, RADIO, FILE, TYPE_2496, TYPE_51VOICE, DOWNMV, VIDEO
    }
}
