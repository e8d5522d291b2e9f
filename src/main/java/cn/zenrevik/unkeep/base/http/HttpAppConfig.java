package cn.zenrevik.unkeep.base.http;

/**
 * The app id the pay centre is told: the package name.
 */
public class HttpAppConfig {
    public static String getAppId() {
        return cn.zenrevik.base.util.DeviceUtil.getPackageName();
    }
}
