package crypto;

/**
 * MD5 in lower-case hex: the sign of the signed requests.
 */
public class DigestUtil {
    public static String digest(String text) {
        try {
            byte[] md5 = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            return String.format("%032x", new java.math.BigInteger(1, md5));
        } catch (Exception e) {
            return "";
        }
    }
}
