/*
 * Takes the text after the last '/', so a path without one comes back whole.
 */
package cn.zenrevik.base.util;

/**
 * Parts of file paths.
 */
public class PathHelper {
    public static String getFileName(String path) {
        return path == null ? "" : path.substring(path.lastIndexOf('/') + 1);
    }
}
