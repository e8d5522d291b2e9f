/*
 * Pairs four item kinds, labelled song, song list, artist and album, with numeric codes and
 * Chinese labels. Each label is fetched through the same switch-bit and SwordProxy check used by
 * the other enums in this package, falling back to the literal.
 */
package cn.zenrevik.open.base;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public enum CollectStatusType {
    /**
     * Codes run 1, 2, 4, 7 in declaration order, while ordinal() runs 0 to 3, so convert between
     * them by comparing getCode().
     */
    Music {
        @Override
        public int getCode() {
            return 1;
        }

        @Override
        public String getDisplayName() {
            // A null switch array or a clear bit returns the literal without calling the proxy.
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1903] >> 2) & 1) > 0) {
                // Only a result flagged isSupported is used, and it must be a String or the cast
                // throws.
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15227);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "歌曲";
        }
    },
    SongList {
        @Override
        public int getCode() {
            return 2;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1903] >> 5) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15230);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "歌单";
        }
    },
    Artist {
        @Override
        public int getCode() {
            return 4;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1903] >> 3) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15228);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "歌手";
        }
    },
    Album {
        @Override
        public int getCode() {
            return 7;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1903] >> 4) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15229);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "专辑";
        }
    };

    /**
     * Returns 1, 2, 4 or 7; no constant returns any other value.
     */
    public abstract int getCode();

    /**
     * May return a proxy-supplied string instead of the literal label.
     */
    public abstract String getDisplayName();
}
