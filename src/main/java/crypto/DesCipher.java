package crypto;

/**
 * Stand-in for the protocol cipher: its key is not in these files (hidden, left so), so the bytes
 * go out as they are; the URL code around it runs unchanged.
 */
public class DesCipher {
    public static final byte[] QUERY_KEY = new byte[0];

    public static final int QUERY_KEY_LEN = 0;

    public static final byte[] PARAM_KEY = new byte[0];

    public static byte[] encrypt(byte[] src, int len, byte[] key, int keyLen) {
        return java.util.Arrays.copyOf(src, len);
    }

    public static byte[] encryptWithKey(byte[] params, byte[] key) {
        return params.clone();
    }
}
