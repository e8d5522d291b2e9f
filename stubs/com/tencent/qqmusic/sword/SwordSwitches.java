/*
 * Stand-in for the hot-patch switchboard com.tencent.qqmusic.sword, which can't be had.
 * No switch is set, so no method is patched and every guarded method runs its own body.
 */
package com.tencent.qqmusic.sword;

public final class SwordSwitches {
    public static byte[] switches1 = null;

    private SwordSwitches() {
    }
}
