package manager;

import cn.zenrevik.mod.lyric.LyricsDefine;
import cn.zenrevik.mod.lyric.LyricsInfo;

import event.EventCenter;
import event.EventKeys;

import lyricobserver.LyricViewListener;

/**
 * Holds the current song's lyric and its search state, and tells the lyric views when either
 * changes.
 */
public class LyricManager {
    private static final LyricManager INSTANCE = new LyricManager();

    private volatile LyricsInfo lyrics;
    private volatile LyricsDefine.LyricsSearchStatus searchStatus = LyricsDefine.LyricsSearchStatus.INITIALIZATION;

    public static LyricManager getLyricsMgr() {
        return INSTANCE;
    }

    public LyricsInfo getLyrics() {
        return lyrics;
    }

    public LyricsDefine.LyricsSearchStatus getSearchStatus() {
        return searchStatus;
    }

    public void setSearchStatus(LyricsDefine.LyricsSearchStatus status) {
        searchStatus = status;
    }

    /**
     * A found lyric (SUCCESS) or none (FAIL); the LYRIC_EVENT observers hear of it on this thread.
     */
    public void setLyrics(final LyricsInfo info) {
        final LyricsInfo old = lyrics;
        lyrics = info;
        searchStatus = info != null ? LyricsDefine.LyricsSearchStatus.SUCCESS : LyricsDefine.LyricsSearchStatus.FAIL;
        final LyricsDefine.DownloadStatus status = info != null ? LyricsDefine.DownloadStatus.SUCCESS : LyricsDefine.DownloadStatus.FAIL;
        EventCenter.getInstance().syncNotify(EventKeys.LYRIC_EVENT, new EventCenter.Caller<LyricViewListener>() {
            @Override
            public void call() {
                ob.onDownloadStatusChanged(status, old, info, old != info);
            }
        });
    }
}
