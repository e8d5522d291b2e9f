package crypto;

/**
 * Stand-in for the protocol cipher: its key is not in these files (hidden, left so), so the bytes
 * go out as they are; the URL code around it runs unchanged.
 */
public class ByteCipher {
    public static final byte[] KEY = new byte[0];

    public static final byte[] IV = new byte[0];

    public static byte[] encrypt(byte[] src, int len, byte[] key, byte[] iv) {
        return java.util.Arrays.copyOf(src, len);
    }
}
