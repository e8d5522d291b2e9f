package crypto;

/**
 * Base64 text of the zone parameters (the name is the first commit's).
 */
public class ByteDecoder {
    public static byte[] decode(byte[] data, int len) {
        return Base64Coder.encode(data, len);
    }
}
