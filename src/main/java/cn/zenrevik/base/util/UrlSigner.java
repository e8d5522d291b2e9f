package cn.zenrevik.base.util;

/**
 * The song file URL: the file route with the common and song parameters. The sign of the real
 * format needs a key that these files do not hold, so none is added.
 */
public class UrlSigner {
    public static String sign(String commonParams, String params) {
        return UrlConfig.getHost() + "file?" + commonParams + params;
    }
}
