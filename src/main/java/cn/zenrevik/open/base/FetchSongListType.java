/*
 * Gives the two song-list fetch orders the string values "new" and "hot". getValue returns these
 * unless the constant's switch bit is set and SwordProxy supplies a supported replacement string.
 */
package cn.zenrevik.open.base;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public enum FetchSongListType {
    New {
        @Override
        public String getValue() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1903] >> 7) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15232);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "new";
        }
    },
    Hot {
        @Override
        public String getValue() {
            byte[] switches = SwordSwitches.switches1;
            // Hot's bit lies in byte 1904 while New's is in 1903; each constant has its own bit,
            // so turning one on leaves the other's value unchanged.
            if (switches != null && ((switches[1904] >> 2) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15235);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "hot";
        }
    };

    public abstract String getValue();
}
