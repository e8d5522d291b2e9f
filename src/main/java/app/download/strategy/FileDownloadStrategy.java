/*
 * Handles generic file downloads whose save path is set before the download starts. The temp path
 * is that save path plus ".dat", and on success the temp file is moved onto the save path.
 */
package app.download.strategy;

import cn.zenrevik.unkeep.service.downloader.DownloadFileUtils;
import cn.zenrevik.unkeep.service.downloader.DownloadTask;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class FileDownloadStrategy implements DownloadStrategy {
    /**
     * For example, "/d/a.zip" becomes "/d/a.zip.dat"; a null path gives "null.dat" through string
     * concatenation.
     */
    public static String appendDatExtension(String path) {
        byte[] switches = SwordSwitches.switches1;
        // When this bit of SwordSwitches.switches1 is set and the proxy reports support, its
        // result replaces the method body; the other guarded methods work the same way.
        if (switches != null && ((switches[1813] >> 7) & 1) > 0) {
            SwordProxyResult proxyOneArg = SwordProxy.proxyOneArg(path, null, 14512);
            if (proxyOneArg.isSupported) {
                return (String) proxyOneArg.result;
            }
        }
        return path + ".dat";
    }

    @Override
    public boolean onSuccess(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1813] >> 5) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14510);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return DownloadFileUtils.moveTempFile2SavePath(task.tempPath, task.savePath);
    }

    /**
     * Returns the path already on the task, so getTempPath depends on savePath being set first.
     */
    @Override
    public String getSavePath(DownloadTask task) {
        return task.savePath;
    }

    @Override
    public String getTempPath(DownloadTask task) {
        byte[] switches = SwordSwitches.switches1;
        if (switches != null && ((switches[1812] >> 7) & 1) > 0) {
            SwordProxyResult proxy = SwordProxy.proxyOneArg(task, this, 14504);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return appendDatExtension(task.savePath);
    }
}
