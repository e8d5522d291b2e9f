package cn.zenrevik.kwmusiccar.util;

import cn.zenrevik.base.bean.Music;

import y0.IDownloadObserver;

/**
 * An IDownloadObserver that ignores what it does not override.
 */
public class DownloadListener implements IDownloadObserver {

    @Override
    public void onDownloadResult(Music music, int error, String message) {
    }
}
