/*
 * Each constant is a separate instance with no state. EventKeys does not override equals or
 * hashCode, so EventCenter's map tells keys apart by identity only. A freshly made EventKeys is a
 * key that no existing observer can share.
 */
package event;

/**
 * A key of the app's event center: each instance names one kind of event, and the constants below
 * are the keys that the app's observers attach to.
 */
public class EventKeys {
    public static final EventKeys BOOK = new EventKeys();
    public static final EventKeys BOOK_COLLECT = new EventKeys();
    public static final EventKeys BOOK_PLAY_CHANGED = new EventKeys();
    public static final EventKeys CACHE_DIR_CHANGED = new EventKeys();
    public static final EventKeys CAR_MODE_OBSERVER = new EventKeys();
    public static final EventKeys CONNECTION = new EventKeys();
    public static final EventKeys DOWNLOAD = new EventKeys();
    public static final EventKeys DOWNLOAD_OBSERVER = new EventKeys();
    /**
     * DownloadManager posts every chapter download change under this key, and it casts each
     * observer to ChangTingDownloadObserver.
     */
    public static final EventKeys DOWNLOAD_STATE = new EventKeys();
    public static final EventKeys LOGIN_EVENT = new EventKeys();
    /**
     * LyricManager notifies under this key synchronously on the calling thread, casting each
     * observer to LyricViewListener.
     */
    public static final EventKeys LYRIC_EVENT = new EventKeys();
    public static final EventKeys OBSERVER_BOOK_DOWNLOAD_STATE = new EventKeys();
    public static final EventKeys OBSERVER_COLLECT = new EventKeys();
    public static final EventKeys PLAYER_OBSERVER = new EventKeys();
    public static final EventKeys PLAY_CONTROL = new EventKeys();
    public static final EventKeys PLAY_EVENT = new EventKeys();
    public static final EventKeys PLAY_STATE = new EventKeys();
    public static final EventKeys SDCARD = new EventKeys();
    public static final EventKeys SERVICE_EVENT = new EventKeys();
    public static final EventKeys SKIN = new EventKeys();
    public static final EventKeys USER_INFO = new EventKeys();
    public static final EventKeys VIP = new EventKeys();
    public static final EventKeys VIP_STATE = new EventKeys();
}
