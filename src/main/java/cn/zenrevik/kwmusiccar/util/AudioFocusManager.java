package cn.zenrevik.kwmusiccar.util;

/**
 * Playback entry of the app; here only the lyric offset that the lyric views add to the play
 * position.
 */
public class AudioFocusManager {
    private static final AudioFocusManager INSTANCE = new AudioFocusManager();
    private int offset;

    public static AudioFocusManager getInstance() {
        return INSTANCE;
    }

    /** Milliseconds added to the play position when the lyric line is looked up. */
    public int getOffset() {
        return offset;
    }
}
