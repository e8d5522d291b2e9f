/*
 * Finishes play-type downloads and registers each saved file with the media store. It takes more
 * care than the base class over how the temp file reaches savePath. Path naming is inherited from
 * BaseDownloadStrategy: the getSavePath and getTempPath overrides only add the proxy guard before
 * delegating.
 */
package app.download.strategy;

import android.text.TextUtils;

import cn.zenrevik.base.log.Logger;
import cn.zenrevik.unkeep.base.bean.EncryptInfo;
import cn.zenrevik.unkeep.service.downloader.DownloadFileUtils;
import cn.zenrevik.unkeep.service.downloader.DownloadTask;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.Locale;

public class PlayDownloadStrategy extends BaseDownloadStrategy {
    private static final String TAG3 = "PlayMusicStrategy";

    @Override
    public boolean onSuccess(DownloadTask task) {
        boolean success;
        byte[] switches = SwordSwitches.switches1;
        // When this bit is set and the proxy reports support, the proxy's boolean replaces the
        // rest of onSuccess; the path methods below use the same guard.
        if (switches != null && ((switches[1815] >> 5) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14526);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        String tempPath = task.tempPath;
        String savePath = task.savePath;
        // Stops with false at once if either path is empty, before any file utility runs.
        if (TextUtils.isEmpty(tempPath) || TextUtils.isEmpty(savePath)) {
            Logger.error(TAG3, "playProcess -> onSuccess - > path null");
            return false;
        }
        // This KWM branch matches the base class: the key text is the bitrate followed by the
        // format, lowercased, and the temp file is deleted afterwards.
        if (needsKwmEncryption(task)) {
            Logger.info(TAG3, "playProcess -> onSuccess - >needEncryptKwm");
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
            // Files kept in the cache go through moveTempFile2SavePathByCopy. Otherwise a plain
            // move is used when canMoveDirectly allows it, and a copy when it does not. The order
            // of these checks decides which utility runs.
            if (DownloadFileUtils.isCacheTempPath(task.tempPath)) {
                Logger.info(TAG3, "playProcess -> onSuccess - > moveTempFile2SavePathByCopy");
                success = DownloadFileUtils.moveTempFile2SavePathByCopy(task.tempPath, task.savePath);
            } else if (DownloadFileUtils.canMoveDirectly(task.tempPath)) {
                Logger.info(TAG3, "playProcess -> onSuccess - > moveTempFile2SavePath");
                success = DownloadFileUtils.moveTempFile2SavePath(task.tempPath, task.savePath);
            } else {
                Logger.info(TAG3, "playProcess -> onSuccess - > copyTempFile2SavePath");
                success = DownloadFileUtils.copyTempFile2SavePath(task.tempPath, task.savePath);
            }
            if (success) {
                Logger.info(TAG3, "playProcess -> onSuccess - > copyTempFile2SavePath savepath:" + task.savePath);
                DownloadFileUtils.attachMusicInfo(task.savePath, task.music);
            }
        }
        // onSaved runs before insertMediaStore, so a subclass hook sees the saved file before it
        // is announced to the media store.
        if (success) {
            onSaved(task);
            insertMediaStore(task);
        }
        return success;
    }

    @Override
    public String getSavePath(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1815] >> 0) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14521);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return super.getSavePath(task);
    }

    @Override
    public String getTempPath(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1814] >> 5) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14518);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return super.getTempPath(task);
    }
}
