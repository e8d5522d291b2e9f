package cn.zenrevik.service;

/**
 * The player service's side of playback, as its callers see it.
 */
public interface PlayProxy {
    enum Status {
        PLAYING, PAUSE
    }
}
