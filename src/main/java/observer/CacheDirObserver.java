/*
 * Implemented by code that must hear a cache directory's old and new path.
 */
package observer;

public interface CacheDirObserver {
    void onCacheDirChanged(String oldPath, String newPath);
}
