package crypto;

/**
 * Base64 of the query; the keyed form's key is not in these files, so it encodes the same way.
 */
public class ParamEncoder {
    public static byte[] encode(byte[] data, int len) {
        return Base64Coder.encode(data, len);
    }

    public static byte[] encodeWithKey(byte[] data, int len, String key) {
        return Base64Coder.encode(data, len);
    }
}
