package cn.zenrevik.base.util;

/**
 * The addresses of the charge service, on the app's API host (UrlConfig).
 */
public class UrlUtils {
    /** The charge query endpoint; the query goes in the POST body. */
    public static String getChargeQueryUrl(boolean appendTime) {
        String url = UrlConfig.getHost() + "pay?";
        return appendTime ? url + "clienttimestamp=" + System.currentTimeMillis() + "&" : url;
    }
}
