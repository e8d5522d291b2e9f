package crypto;

/**
 * Base64 of the encoded query parameters.
 */
public class Base64Coder {
    public static byte[] encode(byte[] data, int len) {
        return java.util.Base64.getEncoder().encode(java.util.Arrays.copyOf(data, len));
    }
}
