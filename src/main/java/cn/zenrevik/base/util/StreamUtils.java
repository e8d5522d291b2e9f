/*
 * Converts between streams, byte arrays and 16-bit sample arrays. It reads a 4-byte big-endian
 * unsigned value, reads a length-limited string, writes zero bytes, and packs or unpacks shorts in
 * little-endian order. Each method first tests its own bit in SwordSwitches.switches1 and, when
 * SwordProxy reports support, returns the proxy result instead. The methods share no state.
 */
package cn.zenrevik.base.util;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;

public class StreamUtils {

    /**
     * 从输入流中读4个字节，转换成long型数据
     */
    public static long readBigEndianInt(InputStream inputStream) throws IOException {
        // 热修复代理：开关打开且已被代理时返回代理结果
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1222] >> 2) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(inputStream, null, 9779);
            if (proxyResult.isSupported) {
                return (Long) proxyResult.result;
            }
        }
        byte buffer[] = null;

        try {
            buffer = new byte[4];
        } catch (OutOfMemoryError err) {
            return -1;
        }

        // Marking before the read lets a short read be rolled back, so the caller can retry from
        // the same position. Streams without mark support are read without a mark.
        if (inputStream.markSupported())
            inputStream.mark(4);

        int retVal = inputStream.read(buffer, 0, 4);
        // Nothing read, or end of stream, gives -1. This cannot collide with a real value, because
        // real results are unsigned and lie in 0..4294967295.
        if (retVal <= 0)
            return -1;
        if (retVal < 4) {
            inputStream.reset();
            return -1;
        }

        // Each byte is masked after shifting to drop sign extension, and the long mask on the top
        // byte keeps the result non-negative. Example: bytes 0x00 0x00 0x01 0x02 give 258, and
        // 0xFF 0xFF 0xFF 0xFF give 4294967295, not -1.
        return ((((buffer[0] << 24) & 0xFF000000L) | ((buffer[1] << 16) & 0xFF0000)
                | ((buffer[2] << 8) & 0xFF00) | ((buffer[3]) & 0xFF)));
    }

    /**
     * short数组转换成byte数组
     */
    public static byte[] toByreArray(short[] inPutBuffer) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1223] >> 1) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(inPutBuffer, null, 9786);
            if (proxyResult.isSupported) {
                return (byte[]) proxyResult.result;
            }
        }
        if (inPutBuffer == null) {
            return null;
        }
        // Two bytes per short, low byte first: the short 0x0102 becomes the bytes 0x02, 0x01, and
        // a 3-element array becomes 6 bytes.
        byte[] outPutBuffer = new byte[inPutBuffer.length * 2];
        ByteBuffer buffer = ByteBuffer.wrap(outPutBuffer);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        ShortBuffer shortBuffer = buffer.asShortBuffer();
        shortBuffer.put(inPutBuffer);
        return outPutBuffer;
    }

    /**
     * 将空字节数组写入流中并刷新
     */
    public static void writeEmptyBytes(OutputStream outputStream, int length)
            throws IOException {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1222] >> 6) & 1) > 0
                && SwordProxy.proxyMoreArgs(new Object[]{outputStream, length}, null, 9783).isSupported) {
            return;
        }
        // A zero length writes nothing but still flushes; a negative length makes the array
        // allocation throw NegativeArraySizeException.
        byte[] buf = new byte[length];
        outputStream.write(buf);
        outputStream.flush();
    }

    /**
     * 从流读出长度为length的字节转为字符串
     */
    public static CharSequence readString(InputStream inputStream, int length) throws IOException {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1221] >> 2) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{inputStream, length}, null, 9771);
            if (proxyResult.isSupported) {
                return (CharSequence) proxyResult.result;
            }
        }
        ByteArrayOutputStream bos = null;

        byte temp[] = null;
        int sizeLeft = length;
        // Reads happen in chunks of at most 2048 bytes, so one small buffer serves any length; a
        // length of 0 skips the loop and returns an empty string.
        int sizeToRead = Math.min(sizeLeft, 2048);

        try {
            temp = new byte[sizeToRead];
        } catch (OutOfMemoryError err) {
            return null;
        }
        try {
            bos = new ByteArrayOutputStream(2048);

            while (sizeLeft > 0) {
                int sizeRead = 0;
                sizeRead = inputStream.read(temp, 0, Math.min(sizeLeft, sizeToRead));
                // End of stream stops the loop early, so the returned string can be shorter than
                // length bytes.
                if (sizeRead == -1) {
                    break;
                }
                bos.write(temp, 0, sizeRead);
                sizeLeft -= sizeRead;
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (bos != null) {
                bos.close();
            }
            return null;
        }

        // The bytes are decoded with the platform default charset.
        String result = bos.toString();
        bos.close();
        return result;
    }

    public static short[] toShortArray(byte[] inPutBuffer, int buffersize) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1223] >> 5) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{inPutBuffer, buffersize}, null, 9790);
            if (proxyResult.isSupported) {
                return (short[]) proxyResult.result;
            }
        }
        if (inPutBuffer != null && buffersize > 0) {
            // buffersize / 2 rounds down, so an odd size drops its last byte: buffersize 5 yields
            // 2 shorts. A buffersize beyond the array length makes ShortBuffer.get throw
            // BufferUnderflowException.
            short[] outPutBuffer = new short[buffersize / 2];
            ByteBuffer buffer = ByteBuffer.wrap(inPutBuffer);
            buffer.order(ByteOrder.LITTLE_ENDIAN);
            ShortBuffer shortBuffer = buffer.asShortBuffer();
            shortBuffer.get(outPutBuffer);
            return outPutBuffer;
        }
        return null;
    }

}
