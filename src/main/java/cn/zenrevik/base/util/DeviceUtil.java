package cn.zenrevik.base.util;

import android.app.Activity;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import cn.zenrevik.application.App;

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

    /** Takes the screen size from the activity's display. */
    public static void adaptScreen(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
    public static String appVersion = AppInfo.getVersionName();

    /** The device's memory in KB, from /proc/meminfo; 0 when it can't be read. */
    public static long totalMemory = readTotalMemory();

    private static long readTotalMemory() {
        try (java.io.BufferedReader reader = new java.io.BufferedReader(new java.io.FileReader("/proc/meminfo"))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                if (line.startsWith("MemTotal:")) {
                    return Long.parseLong(line.replaceAll("\\D", ""));
                }
            }
        } catch (Exception e) {
            // unreadable: treated as a low-memory device
        }
        return 0;
    }

    /** The app's version name, as the services are told it. */
    public static String versionName = versionName();
    public static String version = versionName;
    /** The install channel; this build names none. */
    public static String source = "";
    public static String deviceName = android.os.Build.MODEL;

    private static String versionName() {
        try {
            App app = App.getInstance();
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getDeviceId() {
        String id = android.provider.Settings.Secure.getString(App.getInstance().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getPackageName() {
        return App.getInstance().getPackageName();
    }

    /** The SHA-1 of the app's signing certificate, in hex; "" when it has none. */
    @SuppressWarnings("deprecation")
    public static String getPackageSign() {
        try {
            App app = App.getInstance();
            android.content.pm.Signature[] signatures = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), android.content.pm.PackageManager.GET_SIGNATURES).signatures;
            byte[] sha1 = java.security.MessageDigest.getInstance("SHA-1").digest(signatures[0].toByteArray());
            StringBuilder hex = new StringBuilder();
            for (byte b : sha1) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }

    /** The screen density's scale, as a whole number (e.g. 2 for xhdpi). */
    public static int getSx() {
        return Math.round(Resources.getSystem().getDisplayMetrics().density);
    }
}
