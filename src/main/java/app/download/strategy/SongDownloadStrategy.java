/*
 * Finishes user song downloads. The file is saved under a readable "name-artist.format" path, any
 * older cached copy of the same rid is removed, and the task's music object is updated with the
 * final path, size and extension. getSavePath builds that name, while getTempPath keeps the base
 * naming.
 */
package app.download.strategy;

import android.text.TextUtils;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.CacheDirs;
import cn.zenrevik.base.util.FileUtils;
import cn.zenrevik.service.DownloadProxy;
import cn.zenrevik.unkeep.base.bean.EncryptInfo;
import cn.zenrevik.unkeep.service.downloader.DownloadFileUtils;
import cn.zenrevik.unkeep.service.downloader.DownloadTask;
import storage.CacheCleaner;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.Locale;

public class SongDownloadStrategy extends BaseDownloadStrategy {
    private static final String TAG2 = "DownloadMusicStrategy";

    @Override
    public boolean onSuccess(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        // When this bit is set and the proxy reports support, its boolean is returned instead; the
        // other methods use the same guard with their own ids.
        if (switches != null && ((switches[1813] >> 2) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14507);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        boolean success;
        String tempPath = task.tempPath;
        String savePath = task.savePath;
        Logger.debug(TAG2, "onSuccess: ");
        String downloadedPath = task.tempPath;
        if (downloadedPath != null && !downloadedPath.equals(task.savePath)) {
            // The cached file is looked up before clearCacheRecord runs, so the old cached path is
            // still known and can be deleted after the move.
            DownloadFileUtils.CachedFile cachedFile = DownloadFileUtils.findCachedFile(task.music.rid, 0);
            if (needsKwmEncryption(task)) {
                String keySource = task.bitrate + task.format;
                Locale locale = Locale.getDefault();
                String lowerCase = keySource.toLowerCase(locale);
                EncryptInfo defaultEncryptInfo = new EncryptInfo();
                if (task.extra == null || task.extra.getEncryptInfo() == null) {
                    success = DownloadFileUtils.encryptToKwm(tempPath, savePath, defaultEncryptInfo, lowerCase, task.music, task.bitrate);
                } else {
                    success = DownloadFileUtils.encryptToKwm(tempPath, savePath, task.extra.getEncryptInfo(), lowerCase, task.music, task.bitrate);
                }
                DownloadFileUtils.deleteTempFile(tempPath);
            } else {
                // Here track info is written into the temp file before the move, whereas the base
                // class attaches it to savePath afterwards.
                DownloadFileUtils.attachMusicInfo(task.tempPath, task.music);
                success = DownloadFileUtils.moveTempFile2SavePath(task.tempPath, task.savePath);
            }
            if (success) {
                DownloadFileUtils.clearCacheRecord(task.music.rid);
                // Drop the previously cached copy when it lives elsewhere
                if (!(cachedFile == null || cachedFile.path.equals(task.savePath))) {
                    // Nothing is deleted when no cached copy exists or when it already sits at
                    // savePath; deleting in the second case would remove the file just saved.
                    FileUtils.deleteFile(cachedFile.path);
                }
            } else {
                // A failed move or encryption ends here, before task.music is updated or a record
                // is saved.
                return false;
            }
        }
        // task.music is changed in place, so whoever holds that music object now sees the saved
        // path, its size and its extension.
        String finalPath = task.savePath;
        task.music.filePath = finalPath;
        task.music.fileSize = FileUtils.getFileSize(finalPath);
        task.music.fileFormat = FileUtils.getFileExtension(task.savePath);
        // A download record is written only for a positive bitrate. Zero or a negative value
        // leaves no record, but the media store insert still happens.
        if (task.bitrate > 0) {
            DownloadFileUtils.saveDownloadRecord(task.music.rid, task.bitrate, task.savePath);
        }
        insertMediaStore(task);
        return true;
    }

    @Override
    public String getSavePath(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1812] >> 5) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14502);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return buildSongFileName(task);
    }

    @Override
    public String getTempPath(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1812] >> 2) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14499);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return super.getTempPath(task);
    }

    /**
     * PLAY and PREFETCH tasks get CacheDirs.getDir(2) plus "cache_". Other tasks use the user
     * download directory when it is set, or else CacheDirs.getDir(2) with no prefix. Name and
     * artist are each cut to 48 characters before cleaning. For example, a SONG task with name
     * "Rain", artist "Ola", format "flac" and download directory "/m/" gives "/m/Rain-Ola.flac",
     * with ".kwm" added when needsKwmEncryption is true.
     */
    public String buildSongFileName(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1814] >> 4) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14517);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        StringBuilder sb = new StringBuilder(CacheDirs.getDir(2));
        DownloadProxy.DownType downType = task.downType;
        if (downType == DownloadProxy.DownType.PLAY || downType == DownloadProxy.DownType.PREFETCH) {
            sb.append("cache_");
        } else if (!(CacheCleaner.getInstance().getDownloadDir() == null || TextUtils.isEmpty(CacheCleaner.getInstance().getDownloadDir()))) {
            sb = new StringBuilder(CacheCleaner.getInstance().getDownloadDir());
        }
        if (task.music.name == null || task.music.name.length() <= 48) {
            sb.append(FileUtils.getValidFileName(task.music.name));
        } else {
            sb.append(FileUtils.getValidFileName(task.music.name.substring(0, 48)));
        }
        sb.append('-');
        if (task.music.artist == null || task.music.artist.length() <= 48) {
            sb.append(FileUtils.getValidFileName(task.music.artist));
        } else {
            sb.append(FileUtils.getValidFileName(task.music.artist.substring(0, 48)));
        }
        sb.append('.');
        sb.append(task.format);
        if (needsKwmEncryption(task)) {
            sb.append('.');
            sb.append("kwm");
        }
        return sb.toString();
    }
}
