package lyricobserver;

import cn.zenrevik.mod.lyric.LyricsDefine;
import cn.zenrevik.mod.lyric.LyricsInfo;

/**
 * Observer of LYRIC_EVENT: lyric downloads and their results.
 */
public interface LyricViewListener {
    void onDownloadResult(LyricsDefine.DownloadStatus status, String reason);

    void onDownloadStatusChanged(LyricsDefine.DownloadStatus status, LyricsInfo info, LyricsInfo newInfo, boolean changed);
}
