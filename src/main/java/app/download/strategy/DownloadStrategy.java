package app.download.strategy;

import cn.zenrevik.unkeep.service.downloader.DownloadTask;

/**
 * Where a download of one kind is written while it runs and where it ends, and what is done with the
 * file once it is complete.
 */
public interface DownloadStrategy {
    boolean onSuccess(DownloadTask task);

    String getSavePath(DownloadTask task);

    String getTempPath(DownloadTask task);
}
