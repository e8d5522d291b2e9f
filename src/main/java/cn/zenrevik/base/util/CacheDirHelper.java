/*
 * Sets up a library once when the class loads, then, on initCacheDir, registers a listener in the
 * main process only. The listener reacts to cache directory change events by repointing
 * CacheManager and refreshing CacheCleaner. Each entry point first tests a bit in
 * SwordSwitches.switches1; if the bit is set and SwordProxy reports support, it returns without
 * running its body.
 */
package cn.zenrevik.base.util;

import v2.LibInitializer;
import cleanup.CacheCleaner;
import cn.zenrevik.application.App;
import cn.zenrevik.base.cache.CacheManager;
import cn.zenrevik.base.log.Logger;
import event.EventCenter;
import event.EventKeys;
import observer.CacheDirObserver;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordSwitches;

public class CacheDirHelper {
    static {
        // Runs once when the class is first loaded, so it always comes before any initCacheDir
        // call.
        LibInitializer.init("", "");
    }

    public static void initCacheDir() {
        // 热修复代理：开关打开且已被代理时直接返回
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1190] >> 1) & 1) > 0
                && SwordProxy.proxyOneArg(null, null, 9522).isSupported) {
            return;
        }
        registerCacheDirObserver();
    }

    private static void registerCacheDirObserver() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1190] >> 4) & 1) > 0
                && SwordProxy.proxyOneArg(null, null, 9525).isSupported) {
            return;
        }
        // Other processes register nothing, so only the main process reacts to directory changes.
        if (App.getInstance().isMainProcess()) {
            EventCenter.getInstance().attach(EventKeys.CACHE_DIR_CHANGED, new CacheDirObserver() {
                @Override
                public void onCacheDirChanged(String oldPath, String newPath) {
                    byte[] switches1 = SwordSwitches.switches1;
                    if (switches1 != null && ((switches1[1189] >> 6) & 1) > 0
                            && SwordProxy.proxyMoreArgs(new Object[]{oldPath, newPath}, this, 9519).isSupported) {
                        return;
                    }
                    Logger.log("ObserverUtils", "ICacheDirChangedObserver_changed : " + newPath);
                    // Skips a null new path and a path equal to the old one, so an event that
                    // reports no real change leaves the cache directory and the cleaner untouched.
                    if (newPath != null && !newPath.equals(oldPath)) {
                        CacheManager.setCacheDir(CacheDirs.getDir(3));
                        // The cleaner is refreshed only after the new directory has been set on
                        // CacheManager.
                        CacheCleaner.getInstance().refresh();
                    }

                }
            });
        }
    }
}
