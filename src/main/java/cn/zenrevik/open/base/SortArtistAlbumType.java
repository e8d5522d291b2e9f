/*
 * Defines two sort orders with codes and Chinese labels: Hot is code 0, labelled "hottest", and
 * New is code 1, labelled "newest". Labels pass through the switch-bit and SwordProxy check before
 * falling back to the literal.
 */
package cn.zenrevik.open.base;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public enum SortArtistAlbumType {
    /**
     * Hot is declared first and returns 0, so here getCode() matches ordinal(), unlike in
     * ArtistTypeV2.
     */
    Hot {
        @Override
        public int getCode() {
            return 0;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1905] >> 5) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15246);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "最热";
        }
    },
    New {
        @Override
        public int getCode() {
            return 1;
        }

        @Override
        public String getDisplayName() {
            byte[] switches = SwordSwitches.switches1;
            if (switches != null && ((switches[1905] >> 6) & 1) > 0) {
                SwordProxyResult proxyResult = SwordProxy.proxyOneArg(null, this, 15247);
                if (proxyResult.isSupported) {
                    return (String) proxyResult.result;
                }
            }
            return "最新";
        }
    };

    /**
     * Returns 0 for Hot and 1 for New; no other codes exist.
     */
    public abstract int getCode();

    /**
     * May return a proxy-supplied string instead of the literal label.
     */
    public abstract String getDisplayName();
}
