/*
 * Stand-in for the hot-patch switchboard com.tencent.qqmusic.sword, which can't be had.
 * It holds no patch: every call answers "not supported", so the caller runs its own body.
 */
package com.tencent.qqmusic.sword;

public final class SwordProxy {
    private SwordProxy() {
    }

    public static SwordProxyResult proxyOneArg(Object arg, Object target, int id) {
        return new SwordProxyResult();
    }

    public static SwordProxyResult proxyMoreArgs(Object[] args, Object target, int id) {
        return new SwordProxyResult();
    }
}
