/*
 * Holds the two required integer navigation arguments, "index" and "selecttabid", for a rank
 * screen. They are read from a Bundle by fromBundle, kept in a map, and exposed through typed
 * getters; equals, hashCode and toString are built from those two values.
 */
package cn.zenrevik.tingshu.fragment;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.util.HashMap;

public class RankFragmentArgs implements NavArgs {
    /**
     * The raw map stores the values as boxed Integers. Only fromBundle fills it, because the
     * constructor is private.
     */
    private final HashMap arguments = new HashMap();

    private RankFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static RankFragmentArgs fromBundle(@NonNull Bundle bundle) {
        byte[] switches1 = SwordSwitches.switches1;
        // When the tested switch bit is set and the proxy reports support, its result is returned
        // in place of the bundle parsing; the static method passes null as the receiver.
        if (switches1 != null && (switches1[101] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(bundle, null, 812);
            if (result.isSupported) {
                return (RankFragmentArgs) result.result;
            }
        }
        RankFragmentArgs __result = new RankFragmentArgs();
        // The bundle's class loader is set to this class's loader before any value is read from
        // it.
        bundle.setClassLoader(RankFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("index")) {
            int index;
            index = bundle.getInt("index");
            __result.arguments.put("index", index);
        } else {
            // Both keys are required and have no default, so a bundle missing either one makes the
            // method throw instead of returning a partly filled object.
            throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
        }
        if (bundle.containsKey("selecttabid")) {
            int selecttabid;
            selecttabid = bundle.getInt("selecttabid");
            __result.arguments.put("selecttabid", selecttabid);
        } else {
            throw new IllegalArgumentException("Required argument \"selecttabid\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    public int getIndex() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[102] >> 3 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 820);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // Unboxing cannot fail for an object from fromBundle, which has stored both keys before
        // returning.
        return (int) arguments.get("index");
    }

    public int getSelectTabId() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[102] >> 7 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 824);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return (int) arguments.get("selecttabid");
    }

    @Override
    public boolean equals(Object object) {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[104] >> 6 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(object, this, 839);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RankFragmentArgs that = (RankFragmentArgs) object;
        // Two objects are equal only when both hold each key or both lack it, and the stored
        // values match.
        if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
            return false;
        }
        if (getIndex() != that.getIndex()) {
            return false;
        }
        if (arguments.containsKey("selecttabid") != that.arguments.containsKey("selecttabid")) {
            return false;
        }
        if (getSelectTabId() != that.getSelectTabId()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[105] >> 2 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 843);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // The hash combines the two values in order: index 2 and selecttabid 5 give 31 * (31 * 1 +
        // 2) + 5 = 1028.
        int result = 1;
        result = 31 * result + getIndex();
        result = 31 * result + getSelectTabId();
        return result;
    }

    @Override
    public String toString() {
        byte[] switches1 = SwordSwitches.switches1;
        if (switches1 != null && (switches1[105] >> 5 & 1) > 0) {
            SwordProxyResult result = SwordProxy.proxyOneArg(null, this, 846);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return "TSRankFragmentArgs{"
                + "index=" + getIndex()
                + ", selecttabid=" + getSelectTabId()
                + "}";
    }
}
