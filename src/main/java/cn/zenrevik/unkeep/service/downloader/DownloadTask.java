package cn.zenrevik.unkeep.service.downloader;

import cn.zenrevik.base.bean.Music;
import cn.zenrevik.base.bean.MusicQuality;
import cn.zenrevik.service.DownloadProxy;
import cn.zenrevik.unkeep.base.bean.EncryptInfo;

/**
 * One download: what is fetched, of which kind and quality, and the temp and save paths its strategy
 * gives it.
 */
public class DownloadTask {
    public Music music;
    public DownloadProxy.DownType downType;
    public MusicQuality quality;
    public int bitrate;
    public String format;
    public String tempPath;
    public String savePath;
    public Extra extra;

    /** What the server hands on with the download's address. */
    public static class Extra {
        public String coverUrl;
        public EncryptInfo encryptInfo;

        public EncryptInfo getEncryptInfo() {
            return encryptInfo;
        }
    }
}
