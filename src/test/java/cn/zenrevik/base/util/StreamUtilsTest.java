/*
 * Checks two byte helpers on in-memory streams. writeEmptyBytes writes the given number of zero
 * bytes, and readBigEndianInt reads four bytes as an unsigned big-endian value returned in a long.
 */
package cn.zenrevik.base.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class StreamUtilsTest {
    @Test
    public void writeEmptyBytesWritesThatManyZeroBytes() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        StreamUtils.writeEmptyBytes(out, 3);
        assertArrayEquals(new byte[3], out.toByteArray());
    }

    @Test
    public void readBigEndianIntReadsFourBytesUnsigned() throws Exception {
        byte[] bytes = {(byte) 0xff, (byte) 0xff, (byte) 0xff, (byte) 0xfe, 0, 0, 1, 2};
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        // The bytes ff ff ff fe give 0xfffffffe = 4294967294, which stays positive because the
        // result is a long and is not sign-extended.
        assertEquals(0xfffffffeL, StreamUtils.readBigEndianInt(in));
        // The bytes 00 00 01 02 give 0x102 = 258.
        assertEquals(0x102L, StreamUtils.readBigEndianInt(in));
        // The stream holds only eight bytes, so the third read reaches end of stream and returns
        // -1.
        assertEquals(-1L, StreamUtils.readBigEndianInt(in));
    }
}
