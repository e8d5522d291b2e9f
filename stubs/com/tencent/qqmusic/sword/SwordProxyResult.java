/*
 * Stand-in for the hot-patch switchboard com.tencent.qqmusic.sword, which can't be had.
 * The answer of a proxy call: never supported, so it carries no result.
 */
package com.tencent.qqmusic.sword;

public final class SwordProxyResult {
    public boolean isSupported;
    public Object result;
}
