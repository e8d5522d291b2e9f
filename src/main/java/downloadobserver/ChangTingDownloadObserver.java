package downloadobserver;

import java.util.List;

import cn.zenrevik.bean.ChapterBean;
import downloadtask.DownloadItem;

/**
 * Told of the chapter downloads (key DOWNLOAD_STATE).
 */
public interface ChangTingDownloadObserver {
    void onDownloadListChanged(List<DownloadItem> list);

    void onDownloadStart(DownloadItem item);

    void onDownloadUpdate(DownloadItem item);

    void onDownloadComplete(DownloadItem item);

    /** @param result 0 when the chapter was queued, otherwise why not */
    void onSingleAddResult(ChapterBean chapter, int result, String message);
}
