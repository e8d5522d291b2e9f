package y0;

import cn.zenrevik.base.bean.Music;

/**
 * Observer of song downloads (key DOWNLOAD_OBSERVER).
 */
public interface IDownloadObserver {
    /**
     * @param error 0 when the download starts, otherwise the reason it did not
     */
    void onDownloadResult(Music music, int error, String message);
}
