/*
 * Deletes the plain files in the cache folder that were last modified before a cutoff of now minus
 * the retention days; subfolders and newer files are kept.
 */
package cleanup;

import java.io.File;

import cn.zenrevik.base.util.AppInfo;
import cn.zenrevik.base.util.CacheDirs;

/**
 * Cleans the cache folder: files older than the retention days are deleted.
 */
public class CacheCleaner {
    private static final CacheCleaner INSTANCE = new CacheCleaner();

    public static CacheCleaner getInstance() {
        return INSTANCE;
    }

    public void refresh() {
        File[] files = new File(CacheDirs.getDir(3)).listFiles();
        // The 24L makes the product a long before it can overflow an int; 7 days gives 604,800,000
        // ms before now.
        long oldest = System.currentTimeMillis() - AppInfo.getCacheRetentionDays() * 24L * 3600 * 1000;
        // listFiles answers null when the folder is missing or unreadable; the loop is then
        // skipped.
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && file.lastModified() < oldest) {
                    file.delete();
                }
            }
        }
    }
}
