package cn.zenrevik.base.util;

public class PathUtils {
    /** The part of the file name after its last dot, or "" when it has none. */
    public static String getExtension(String path) {
        if (path == null) {
            return "";
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 || dot < path.lastIndexOf('/') ? "" : path.substring(dot + 1);
    }
}
