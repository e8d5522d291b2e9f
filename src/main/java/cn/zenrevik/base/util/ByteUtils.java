package cn.zenrevik.base.util;

public class ByteUtils {
    /** The int held in the 4 bytes, most significant first when bigEndian, else least. */
    public static int toInt(byte[] b, boolean bigEndian) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value |= (b[bigEndian ? i : 3 - i] & 0xff) << (8 * (3 - i));
        }
        return value;
    }

    /** The first index at or after from where pattern starts in data, or -1. */
    public static int indexOf(byte[] data, int from, byte[] pattern) {
        for (int i = Math.max(0, from); i + pattern.length <= data.length; i++) {
            int j = 0;
            while (j < pattern.length && data[i + j] == pattern[j]) {
                j++;
            }
            if (j == pattern.length) {
                return i;
            }
        }
        return -1;
    }
}
