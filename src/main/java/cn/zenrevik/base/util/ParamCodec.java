package cn.zenrevik.base.util;

/**
 * WAPI and WDB parameters: the JSON, Base64-encoded, in q=. The app key and secret of the
 * real format are not in these files.
 */
public class ParamCodec {
    public static String encode(String data, String appKey, String appSecret) {
        return "q=" + crypto.CipherUtil.encode(data.getBytes());
    }
}
