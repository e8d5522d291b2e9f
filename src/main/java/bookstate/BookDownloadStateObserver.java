package bookstate;

import cn.zenrevik.bean.BookBean;

/**
 * Told whether a book has downloads (key OBSERVER_BOOK_DOWNLOAD_STATE).
 */
public interface BookDownloadStateObserver {
    void onDownloadStateChanged(BookBean book, boolean hasDownload);
}
