package cn.zenrevik.base.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * What the app knows of the device it runs on.
 */
public class DeviceUtil {
    public static int screenWidth;
    public static int screenHeight;

    static {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static String appVersion = AppInfo.getVersionName();
}
