package cn.zenrevik.unkeep.base.http;

/**
 * The server-issued sign of the signed tag list; none is issued here.
 */
public class HttpSigner {
    public static String getSign() {
        return "";
    }
}
