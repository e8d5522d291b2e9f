package crypto;

/**
 * Stand-in for the protocol cipher: its key is not in these files (hidden, left so), so the bytes
 * go out as they are; the URL code around it runs unchanged.
 */
public class Encryptor {
    public static final byte[] FIRST_KEY = new byte[0];

    public static final byte[] SECOND_KEY = new byte[0];

    public static final byte[] KEY = new byte[0];

    public static final int KEY_LENGTH = 0;

    public static byte[] encrypt(byte[] src, int len, byte[] key, byte[] key2) {
        return java.util.Arrays.copyOf(src, len);
    }

    public static byte[] encrypt(byte[] src, int len, byte[] key, int keyLen) {
        return java.util.Arrays.copyOf(src, len);
    }
}
