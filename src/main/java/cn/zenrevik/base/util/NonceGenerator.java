package cn.zenrevik.base.util;

/**
 * Random letters and digits for the nonce of signed requests.
 */
public class NonceGenerator {
    public static String generate(int length) {
        java.util.Random random = new java.util.Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append("abcdefghijklmnopqrstuvwxyz0123456789".charAt(random.nextInt(36)));
        }
        return sb.toString();
    }
}
