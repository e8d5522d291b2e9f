/*
 * Names and finishes video downloads. Both paths share one "<rid>_<tag>.mp4" file name: the temp
 * file sits in CacheDirs.getDir(7) and the saved file in CacheDirs.getDir(21). Completion is a
 * single move between them, or nothing at all when the two paths match.
 */
package app.download.strategy;

import cn.zenrevik.base.bean.MusicQuality;
import cn.zenrevik.base.util.CacheDirs;
import cn.zenrevik.unkeep.service.downloader.DownloadFileUtils;
import cn.zenrevik.unkeep.service.downloader.DownloadTask;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class VideoDownloadStrategy extends BaseDownloadStrategy {
    private String buildVideoFileName(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        // When this bit is set and the proxy reports support, its result replaces the method body;
        // every method in this class uses the same guard with its own id.
        if (switches != null && ((switches[1812] >> 4) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14501);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // For example, rid 42 with a quality above FLUENT gives "42_MP4L.mp4", and a null quality
        // gives "42_MP4.mp4".
        return task.music.rid + "_" + getQualityTag(task.quality) + ".mp4";
    }

    private String getQualityTag(MusicQuality musicQuality) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1811] >> 7) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(musicQuality, this, 14496);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        // The comparison uses the enum's declaration order. Any quality declared after FLUENT
        // gives "MP4L"; null, FLUENT and anything declared earlier give "MP4".
        if (musicQuality != null && musicQuality.ordinal() > MusicQuality.FLUENT.ordinal()) {
            return "MP4L";
        }
        return "MP4";
    }

    @Override
    public boolean onSuccess(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1811] >> 4) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14493);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        String tempPath = task.tempPath;
        String savePath = task.savePath;
        // When both paths are equal the file is already in place, so true is returned without
        // touching it; otherwise the move's result is returned.
        return tempPath.equals(savePath) || DownloadFileUtils.moveTempFile2SavePath(tempPath, savePath);
    }

    @Override
    public String getSavePath(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1813] >> 4) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14509);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return CacheDirs.getDir(21) + buildVideoFileName(task);
    }

    @Override
    public String getTempPath(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1813] >> 1) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14506);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return CacheDirs.getDir(7) + buildVideoFileName(task);
    }
}
