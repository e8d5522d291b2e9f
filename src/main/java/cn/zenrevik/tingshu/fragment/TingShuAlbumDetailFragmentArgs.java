/*
 * Holds the one required "bookBean" argument for the album detail screen. fromBundle parses it out
 * of a Bundle, and getBookBean reads it back. equals, hashCode and toString all work through
 * getBookBean. Each method first tests a bit in SwordSwitches.switches1. When the array is
 * non-null, the bit is set and SwordProxy reports the call as supported, the proxy's result is
 * returned and the local logic is skipped.
 */
package cn.zenrevik.tingshu.fragment;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import cn.zenrevik.bean.BookBean;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.Serializable;
import java.util.HashMap;

public class TingShuAlbumDetailFragmentArgs implements NavArgs {
    /**
     * Keyed only by "bookBean". The constructor is private, so the map is filled only by
     * fromBundle, which stores a non-null value before returning.
     */
    private final HashMap arguments = new HashMap();

    private TingShuAlbumDetailFragmentArgs() {
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public static TingShuAlbumDetailFragmentArgs fromBundle(@NonNull Bundle bundle) {
        byte[] switches = SwordSwitches.switches1;
        SwordProxyResult proxyResult;
        // The check short-circuits, so SwordProxy is consulted only when the switch array exists
        // and the bit is set. Otherwise the Bundle is parsed locally.
        if (switches == null || ((switches[76] >> 2) & 1) <= 0 || !(proxyResult = SwordProxy.proxyOneArg(bundle, null, 611)).isSupported) {
            TingShuAlbumDetailFragmentArgs __outNavArgs = new TingShuAlbumDetailFragmentArgs();
            // The Bundle needs the app's class loader to rebuild a BookBean from its stored form.
            // Without it, the get below can fail to find the class.
            bundle.setClassLoader(TingShuAlbumDetailFragmentArgs.class.getClassLoader());
            // A missing key throws at once, because no default value exists to fall back on.
            if (!bundle.containsKey("bookBean")) {
                throw new IllegalArgumentException("Required argument \"bookBean\" is missing and does not have an android:defaultValue");
            } else if (Parcelable.class.isAssignableFrom(BookBean.class) || Serializable.class.isAssignableFrom(BookBean.class)) {
                BookBean bookBean = (BookBean) bundle.get("bookBean");
                // A key that is present but maps to null is rejected, so getBookBean never returns
                // null through the local path.
                if (bookBean != null) {
                    __outNavArgs.arguments.put("bookBean", bookBean);
                    return __outNavArgs;
                }
                throw new IllegalArgumentException("Argument \"bookBean\" is marked as non-null but was passed a null value.");
            } else {
                throw new UnsupportedOperationException(BookBean.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
        } else {
            return (TingShuAlbumDetailFragmentArgs) proxyResult.result;
        }
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public BookBean getBookBean() {
        byte[] switches = SwordSwitches.switches1;
        SwordProxyResult proxyResult;
        if (switches == null || ((switches[88] >> 7) & 1) <= 0 || !(proxyResult = SwordProxy.proxyOneArg(null, this, 712)).isSupported) {
            // Returns null only if the map lacks the key, which fromBundle does not allow.
            return (BookBean) arguments.get("bookBean");
        }
        return (BookBean) proxyResult.result;
    }

    @Override
    public boolean equals(Object object) {
        byte[] switches = SwordSwitches.switches1;
        SwordProxyResult proxyResult;
        if (switches == null || ((switches[91] >> 3) & 1) <= 0 || !(proxyResult = SwordProxy.proxyOneArg(object, this, 732)).isSupported) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            TingShuAlbumDetailFragmentArgs that = (TingShuAlbumDetailFragmentArgs) object;
            // Key presence is compared first, so an instance holding the key never equals one that
            // lacks it.
            if (arguments.containsKey("bookBean") != that.arguments.containsKey("bookBean")) {
                return false;
            }
            if (getBookBean() != null) {
                if (!getBookBean().equals(that.getBookBean())) {
                    return false;
                }
                return true;
            } else if (that.getBookBean() != null) {
                return false;
            } else {
                return true;
            }
        } else {
            return ((Boolean) proxyResult.result).booleanValue();
        }
    }

    @Override
    public int hashCode() {
        byte[] switches = SwordSwitches.switches1;
        SwordProxyResult proxyResult;
        if (switches == null || ((switches[92] >> 7) & 1) <= 0 || !(proxyResult = SwordProxy.proxyOneArg(null, this, 744)).isSupported) {
            // Mirrors equals: a null book gives 31, and a book whose hashCode is 5 gives 36.
            return 31 + (getBookBean() != null ? getBookBean().hashCode() : 0);
        }
        return ((Integer) proxyResult.result).intValue();
    }

    public String toString() {
        byte[] switches = SwordSwitches.switches1;
        SwordProxyResult proxyResult;
        if (switches == null || ((switches[93] >> 2) & 1) <= 0 || !(proxyResult = SwordProxy.proxyOneArg(null, this, 747)).isSupported) {
            return "TingShuAlbumDetailFragmentArgs{bookBean=" + getBookBean() + "}";
        }
        return (String) proxyResult.result;
    }
}
