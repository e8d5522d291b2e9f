package hashing;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** The MD5 of a string's UTF-8 bytes, as lower-case hex; null if MD5 is unavailable. */
public final class StringHasher {
    private StringHasher() {
    }

    public static String hash(String value) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(value.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
