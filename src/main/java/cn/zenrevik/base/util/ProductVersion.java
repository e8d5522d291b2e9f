/*
 * An eagerly created singleton that reports fixed product version identifiers: a lowercase name,
 * an uppercase tag and the number 20201. isCurrentVersion compares against that same number. The
 * name and tag can be replaced by a proxy result when their switch bit is set; the number and the
 * comparison have no such hook.
 */
package cn.zenrevik.base.util;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

public class ProductVersion {
    private ProductVersion() {
    }

    private static final ProductVersion INSTANCE = new ProductVersion();

    public static ProductVersion getInstance() {
        return INSTANCE;
    }

    public String getVersionName() {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1896] >> 5 & 1) > 0 && (result = SwordProxy.proxyOneArg(null, this, 15174)).isSupported) {
            return ((String)result.result);
        }
        return "zpga201";
    }

    public String getVersionTag() {
        SwordProxyResult result;
        if(SwordSwitches.switches1 != null && (SwordSwitches.switches1[1896] >> 4 & 1) > 0 && (result = SwordProxy.proxyOneArg(null, this, 15173)).isSupported) {
            return ((String)result.result);
        }
        return "ZPGA201";
    }

    /**
     * isCurrentVersion repeats this literal instead of calling this method, so both must change
     * together.
     */
    public int getVersionNumber() {
        return 20201;
    }

    public boolean isCurrentVersion(int version) {
        return version == 20201;
    }
}
