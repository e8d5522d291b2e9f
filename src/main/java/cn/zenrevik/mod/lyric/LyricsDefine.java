package cn.zenrevik.mod.lyric;

/**
 * The states and types the lyric module and its views share.
 */
public class LyricsDefine {

    public enum LyricsSearchStatus {
        INITIALIZATION, SEARCHING, SUCCESS, FAIL, CANCEL
    }

    public enum DownloadStatus {
        SUCCESS, FAIL
    }

    /**
     * LRC times each line; LRCX also times each word with a {@code <mm:ss.xx>} tag; TXT has no
     * times at all.
     */
    public enum LyricsType {
        LRC, LRCX, TXT
    }

    /**
     * Where a play position falls: the line (-1 before the first one) and how much of it, 0 to
     * 100, has been sung.
     */
    public static class LyricPosition {
        public int lineIndex = -1;
        public int percent;
    }
}
