package cn.zenrevik.unkeep.base.http;

/**
 * The app key and secret of the WAPI/WDB parameters; not in these files, so empty.
 */
public class HttpKeys {
    public static String getAppKey() {
        return "";
    }

    public static String getAppSecret() {
        return "";
    }
}
