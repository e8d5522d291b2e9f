package cn.zenrevik.base.cache;

/**
 * The folder the app's data cache is kept in.
 */
public class CacheManager {
    private static String cacheDir;

    public static void setCacheDir(String dir) {
        cacheDir = dir;
    }
}
