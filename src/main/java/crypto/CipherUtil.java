package crypto;

/**
 * Stand-in for the protocol cipher: its key is not in these files (hidden, left so), so the bytes
 * go out as they are; the URL code around it runs unchanged.
 */
public class CipherUtil {
    public static byte[] encrypt(byte[] data, byte[] key) {
        return data;
    }

    public static String encode(byte[] data) {
        return new String(Base64Coder.encode(data, data.length));
    }
}
