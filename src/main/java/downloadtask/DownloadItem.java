package downloadtask;

import cn.zenrevik.bean.BookBean;
import cn.zenrevik.bean.ChapterBean;
import cn.zenrevik.changtingkit.mgr.download.DownloadState;

/**
 * One chapter download: what it fetches, where to, and where it stands.
 */
public class DownloadItem {
    public final BookBean book;
    public final ChapterBean chapter;
    public final String filePath;
    public volatile DownloadState state = DownloadState.Waiting;

    public DownloadItem(BookBean book, ChapterBean chapter, String filePath) {
        this.book = book;
        this.chapter = chapter;
        this.filePath = filePath;
    }
}
