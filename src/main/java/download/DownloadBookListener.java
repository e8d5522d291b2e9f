package download;

import cn.zenrevik.bean.BookBean;

/**
 * Told when a book's downloads change (key DOWNLOAD).
 */
public interface DownloadBookListener {
    void onBookDownloadChanged(BookBean book, boolean hasDownload);

    void onDownloadListChanged();
}
