/*
 * Maps two purchase kinds to the string values "vip|song" and "album". Each is read through
 * getValue, which checks the shared switch bit and SwordProxy first.
 */
package cn.zenrevik.open.base;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public enum PurchasedType {
    SONG {
        @Override
        public String getValue() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1905] >> 4) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15245);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            // The pipe is part of the literal, so callers receive the single string "vip|song".
            return "vip|song";
        }
    },
    ALBUM {
        @Override
        public String getValue() {
            byte[] switches = SwordSwitches.switches1;
            // ALBUM checks bit 3 and SONG checks bit 4 of byte 1905; the proxy is only asked when
            // that constant's own bit is set.
            if (switches != null && ((switches[1905] >> 3) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15244);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "album";
        }
    };

    public abstract String getValue();
}
