/*
 * Wraps division and remainder so that a zero divisor yields 0 instead of an ArithmeticException.
 * Integer parsing is handed to NumberParser after a SwordProxy check that may return a substituted
 * result.
 */
package cn.zenrevik.base.util;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

/**
 * 解决 ArithmeticException: divide by zero 异常
 */
public class SafeMath {

    /**
     * 同 " x/y "
     */
    public static int divideInt(int x, int y) {
        // Integer division by zero would throw ArithmeticException, so 0 is returned instead:
        // divideInt(7, 0) is 0, while divideInt(7, 2) is 3 as usual.
        if (y == 0)
            return 0;
        return x / y;
    }

    /**
     * 同 " x/y "
     */
    public static long divideLong(long x, long y) {
        if (y == 0)
            return 0;
        return x / y;
    }

    /**
     * 同 " x/y "
     */
    public static double divideDouble(double x, double y) {
        // Double division by zero would not throw but would give Infinity or NaN; this still
        // returns 0, e.g. divideDouble(5, 0) is 0. A -0.0 divisor also compares equal to 0 and
        // takes this branch.
        if (y == 0)
            return 0;
        return x / y;
    }

    /**
     * 同 " x/y "
     */
    public static float divideFloat(float x, float y) {
        if (y == 0)
            return 0;
        return x / y;
    }

    public static float remainderFloat(float x, float y) {
        // In Java a float remainder by zero gives NaN; here it gives 0 instead.
        if (y == 0)
            return 0;
        return x % y;
    }

    /**
     * 同 " x%y "
     */
    public static int remainderInt(int x, int y) {
        // Integer remainder by zero would throw ArithmeticException; remainderInt(7, 0) is 0,
        // remainderInt(7, 3) is 1.
        if (y == 0) {
            return 0;
        }
        return x % y;
    }

    /**
     * 同 " x%y "
     */
    public static long remainderLong(long x, long y) {
        if (y == 0)
            return 0;
        return x % y;
    }

    public static int parseInt(String value) {
        // 热修复代理：开关打开且已被代理时返回代理结果
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1204] >> 3) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyOneArg(value, null, 9636);
            if (proxyResult.isSupported) {
                // The proxy result is unboxed as Integer, so a supported proxy must return a
                // non-null Integer.
                return (Integer) proxyResult.result;
            }
        }
        return NumberParser.parseInt(value);
    }

    public static int parseIntOrDefault(String value, int defalutValue) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && ((switches1[1204] >> 7) & 1) > 0) {
            SwordProxyResult proxyResult = SwordProxy.proxyMoreArgs(new Object[]{value, defalutValue}, null, 9640);
            if (proxyResult.isSupported) {
                return (Integer) proxyResult.result;
            }
        }
        // defalutValue goes both to the proxy and to NumberParser, which decides when it is used.
        return NumberParser.parseIntOrDefault(value, defalutValue);
    }

}
