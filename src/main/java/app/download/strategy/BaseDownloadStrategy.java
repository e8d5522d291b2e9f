/*
 * Builds the temporary and final file paths for downloaded audio, and finishes a download by
 * moving or encrypting the temp file into place. onSuccess works only from task.tempPath and
 * task.savePath, the values that getTempPath and getSavePath produce. Names combine the shared
 * static tempDir or a cache directory with the track rid, bitrate and format. needsKwmEncryption
 * and onSaved are hooks that subclasses may override. insertMediaStore registers a saved file with
 * the system audio library.
 */
package app.download.strategy;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import cn.zenrevik.application.App;
import cn.zenrevik.base.log.Logger;
import cn.zenrevik.base.util.AppInfo;
import cn.zenrevik.base.util.CacheDirs;
import cn.zenrevik.base.util.NumberParser;
import cn.zenrevik.service.DownloadProxy;
import cn.zenrevik.unkeep.base.bean.EncryptInfo;
import cn.zenrevik.unkeep.service.downloader.DownloadFileUtils;
import cn.zenrevik.unkeep.service.downloader.DownloadTask;
import storage.CacheCleaner;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.Locale;

public class BaseDownloadStrategy implements DownloadStrategy {
    private static final String TAG = "MusicStrategyBase";
    /**
     * Static, so all instances and the static helpers share one value. It is set from
     * CacheDirs.getDir(7) when the class loads and can be refreshed by the constructor.
     */
    private static String tempDir = CacheDirs.getDir(7);

    public BaseDownloadStrategy() {
        String temppath = CacheDirs.getDir(7);
        // Each new strategy re-reads the directory and replaces tempDir when the lookup now
        // returns something different, so later paths follow the current directory. An empty
        // tempDir is left as it is.
        if (NumberParser.isNotEmpty(tempDir) && !tempDir.equals(temppath)) {
            tempDir = temppath;
        }
    }

    /**
     * Joins tempDir, id, size and quality with dots and ends with "dat". For example, tempDir
     * "/c/", id 42, size 320 and quality "2496" give "/c/42.320.2496.dat".
     */
    public static String buildTempPath(long id, int size, String mime, String quality) {
        // When this bit of SwordSwitches.switches1 is set and SwordProxy reports the call as
        // supported, the proxy's result is returned and the code below is skipped. Most methods
        // here open with the same guard, each with its own index, bit and id.
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1819] >> 4) & 1) > 0) {
            SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{Long.valueOf(id), Integer.valueOf(size), mime, quality}, null, 14557);
            if (proxyMoreArgs.isSupported) {
                return (String) proxyMoreArgs.result;
            }
        }
        // Passing a fixed locale keeps number formatting from following the device's default
        // locale, so the same task always maps to the same file name.
        String tempPath = NumberParser.format(Locale.CHINA, "%s%d.%d.%s.%s", tempDir, Long.valueOf(id), Integer.valueOf(size), quality, "dat");
        Logger.info(TAG, "playProcess -> createTempPath_s 2496 tempPath:" + tempPath);
        return tempPath;
    }

    /**
     * Unlike buildTempPath, this reads the directory fresh from CacheDirs.getDir(7) instead of
     * using tempDir, and puts the prefix before the id. For example, prefix "cache_", id 42, size
     * 128, CoverUrl "x" and format "mp3" give "<dir>cache_42.128.x.mp3.dat".
     */
    public static String buildTempPathWithPrefix(String prefix, long id, int size, String CoverUrl, String format) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1819] >> 0) & 1) > 0) {
            SwordProxyResult proxyMoreArgs = SwordProxy.proxyMoreArgs(new Object[]{prefix, Long.valueOf(id), Integer.valueOf(size), CoverUrl, format}, null, 14553);
            if (proxyMoreArgs.isSupported) {
                return (String) proxyMoreArgs.result;
            }
        }
        String tempPath = NumberParser.format(Locale.CHINA, "%s%s%d.%d.%s.%s.%s", CacheDirs.getDir(7), prefix, Long.valueOf(id), Integer.valueOf(size), CoverUrl, format, "dat");
        Logger.info(TAG, "playProcess -> createTempPath_s tempPath:" + tempPath);
        return tempPath;
    }

    @Override
    public boolean onSuccess(DownloadTask task) {
        String tempFilePath;
        String savePath;
        int version;
        boolean success;
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1816] >> 3) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14532);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        tempFilePath = task.tempPath;
        savePath = task.savePath;
        version = task.bitrate;
        String logTag = TAG;
        Logger.info(logTag, "onSuccess");
        if (needsKwmEncryption(task)) {
            Logger.info(logTag, "needEncryptKwm");
            // This adds an int to a String, so it concatenates them as text: bitrate 320 and
            // format "MP3" become "320mp3" after lowercasing. That string is handed to
            // encryptToKwm.
            String keySource = version + task.format;
            Locale locale = Locale.getDefault();
            String lowerCase = keySource.toLowerCase(locale);
            EncryptInfo defaultEncryptInfo = new EncryptInfo();
            // A blank EncryptInfo is used when the task has no extra data or its extra data has no
            // encryption info.
            if (task.extra == null || task.extra.getEncryptInfo() == null) {
                success = DownloadFileUtils.encryptToKwm(tempFilePath, savePath, defaultEncryptInfo, lowerCase, task.music, task.bitrate);
            } else {
                success = DownloadFileUtils.encryptToKwm(tempFilePath, savePath, task.extra.getEncryptInfo(), lowerCase, task.music, task.bitrate);
            }
            // The temp file is removed even when encryptToKwm returns false.
            DownloadFileUtils.deleteTempFile(tempFilePath);
        } else {
            success = DownloadFileUtils.moveTempFile2SavePath(tempFilePath, savePath);
            // Track info is attached only after a successful move, because only then does savePath
            // hold the file.
            if (success) {
                DownloadFileUtils.attachMusicInfo(savePath, task.music);
            }
        }
        if (success) {
            onSaved(task);
        }
        return success;
    }

    @Override
    public String getSavePath(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1815] >> 6) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14527);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        if (DownloadFileUtils.isCacheTempPath(task.tempPath)) {
            if (task.music.getAudioType() == 1) {
                return NumberParser.format(Locale.CHINA, "%s%d.%d.%s.%s", tempDir, Long.valueOf(task.music.rid), Integer.valueOf(task.bitrate), "2496", "song");
            } else if (task.music.getAudioType() == 3) {
                return NumberParser.format(Locale.CHINA, "%s%d.%s.%s.%s", tempDir, Long.valueOf(task.music.rid), "51", task.format, "song");
            } else {
                String prefix = "";
                DownloadProxy.DownType downType = task.downType;
                // The prefix separates play and prefetch cache files from trial ones. TRY is
                // checked last, and other types get no prefix. For example, a PLAY task with rid
                // 42, bitrate 128 and format "mp3" yields "<dir>cache_42.128.mp3.song".
                if (downType == DownloadProxy.DownType.PREFETCH || downType == DownloadProxy.DownType.PLAY) {
                    prefix = "cache_";
                }
                if (task.downType == DownloadProxy.DownType.TRY) {
                    prefix = "try_cache_";
                }
                return NumberParser.format(Locale.CHINA, "%s%s%d.%d.%s.%s", CacheDirs.getDir(7), prefix, Long.valueOf(task.music.rid), Integer.valueOf(task.bitrate), task.format, "song");
            }
        }
        return task.tempPath;
    }

    @Override
    public String getTempPath(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        String prefix = "";
        if (switches != null && ((switches[1814] >> 6) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14519);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        Logger.info(TAG, "playProcess -> createTempPath");
        if (task.music.getAudioType() == 1) {
            return buildTempPath(task.music.rid, task.bitrate, task.format, "2496");
        } else if (task.music.getAudioType() == 3) {
            return NumberParser.format(Locale.CHINA, "%s%d.%s.%s.%s", tempDir, Long.valueOf(task.music.rid), "51", task.format, "dat");
        } else {
            DownloadProxy.DownType downType = task.downType;
            if (downType == DownloadProxy.DownType.PLAY || downType == DownloadProxy.DownType.PREFETCH) {
                prefix = "cache_";
            }
            if (task.downType == DownloadProxy.DownType.TRY) {
                prefix = "try_cache_";
            }
            String coverUrl = task.extra.coverUrl;
            return buildTempPathWithPrefix(prefix, task.music.rid, task.bitrate, coverUrl == null ? null : coverUrl.replaceAll("[/\\\\:]", "_"), task.format);
        }
    }

    /**
     * Final, so subclasses share this behaviour. Nothing happens until AppInfo.isAppReady() is
     * true. The row holds title, album, artist, the MIME type looked up from task.format, and
     * savePath as the data path; the URI returned by the insert is then sent to the media scanner.
     */
    public final void insertMediaStore(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1817] >> 3) & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(task, this, 14540);
            if (proxyOneArg.isSupported) {
                return;
            }
        }
        if (AppInfo.isAppReady()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("title", task.music.name);
            contentValues.put("is_music", "1");
            contentValues.put("album", task.music.album);
            contentValues.put("artist", task.music.artist);
            contentValues.put("mime_type", MimeTypeMap.getSingleton().getMimeTypeFromExtension(task.format));
            contentValues.put("_data", task.savePath);
            // If the insert or scan broadcast throws, a directory is announced instead. SONG tasks
            // use the user download directory when it is set; everything else uses
            // CacheDirs.getDir(2).
            try {
                Uri uri = App.getInstance().getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, contentValues);
                App.getInstance().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
            } catch (Exception insertError) {
                // Fall back to announcing the whole download directory
                Uri dirUri = task.downType != DownloadProxy.DownType.SONG || TextUtils.isEmpty(CacheCleaner.getInstance().getDownloadDir()) ? Uri.parse(CacheDirs.getDir(2)) : Uri.parse(CacheCleaner.getInstance().getDownloadDir());
                // A failure here is only logged and is not passed on to the caller.
                try {
                    App.getInstance().sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", dirUri));
                } catch (Exception e) {
                    Logger.error(TAG, " sendBroadcast error:" + e.getMessage());
                }
            }
        }
    }

    /**
     * Decides whether onSuccess encrypts to KWM instead of moving the file. It returns false here,
     * and PlayDownloadStrategy, SongDownloadStrategy and VideoDownloadStrategy do not override it.
     * Their KWM branches and the ".kwm" suffix in buildSongFileName therefore run only through a
     * further subclass.
     */
    public boolean needsKwmEncryption(DownloadTask task) {
        return false;
    }

    /**
     * Called after a successful save by onSuccess in this class and in PlayDownloadStrategy. It is
     * empty here.
     */
    public void onSaved(DownloadTask task) {
    }
}
