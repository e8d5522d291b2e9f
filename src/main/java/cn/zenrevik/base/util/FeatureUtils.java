package cn.zenrevik.base.util;

/**
 * Optional features by number (4: vinyl); none is switched on in this build.
 */
public class FeatureUtils {
    public static boolean isEnabled(int feature) {
        return false;
    }
}
