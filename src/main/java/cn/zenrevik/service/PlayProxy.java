package cn.zenrevik.service;

/**
 * The player's side of playback.
 */
public interface PlayProxy {

    /** Where the player stands. */
    enum Status {
        INIT,
        BUFFERING,
        PLAYING,
        PAUSE,
        STOP
    }
}
