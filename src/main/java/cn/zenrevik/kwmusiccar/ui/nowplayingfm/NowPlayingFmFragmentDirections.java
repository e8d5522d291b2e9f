/*
 * Builds the navigation action that carries an FMContent from the now-playing FM screen to the FM
 * program screen. toFmProgramFragment creates an action object whose private map holds the content
 * under the key "fmContent". The navigation component reads the action through getActionId and
 * getArguments, and getArguments copies the map into a Bundle. equals, hashCode and toString are
 * all derived from the content and the action id. Every method except getActionId first checks a
 * bit in SwordSwitches.switches1; when that bit is set and SwordProxy reports the call as
 * supported, the proxy's result is returned in place of the method body.
 */
package cn.zenrevik.kwmusiccar.ui.nowplayingfm;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import cn.zenrevik.base.bean.fm.FMContent;
import cn.zenrevik.kwmusiccar.cw.R;

import com.tencent.qqmusic.sword.SwordProxy;
import com.tencent.qqmusic.sword.SwordProxyResult;
import com.tencent.qqmusic.sword.SwordSwitches;

import java.io.Serializable;
import java.util.HashMap;

public class NowPlayingFmFragmentDirections {
  @NonNull
  public static ActionNowPlayingFmFragmentToFmProgramFragment toFmProgramFragment(
      @NonNull FMContent fmContent) {
    // The switch array may be null, and only a set bit sends the call through SwordProxy; in every
    // other case the action is built directly.
    if (SwordSwitches.switches1 != null
        && ((SwordSwitches.switches1[706] >> 1 & 1) > 0)) {
      SwordProxyResult proxy = SwordProxy.proxyOneArg(fmContent, null, 5650);
      if (proxy.isSupported) {
        return (ActionNowPlayingFmFragmentToFmProgramFragment) proxy.result;
      }
    }
    return new ActionNowPlayingFmFragmentToFmProgramFragment(fmContent);
  }

  public static class ActionNowPlayingFmFragmentToFmProgramFragment implements NavDirections {
    /**
     * A raw map keyed by argument name; the constructor always stores "fmContent", so getArguments
     * and equals find that key on every instance made here.
     */
    private final HashMap arguments = new HashMap();

    private ActionNowPlayingFmFragmentToFmProgramFragment(@NonNull FMContent fmContent) {
      // The @NonNull annotation does not stop a null at runtime, so this check rejects it at
      // construction instead of letting it surface later when the argument is read.
      if (fmContent == null) {
        throw new IllegalArgumentException("Argument \"fmContent\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("fmContent", fmContent);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public FMContent getFmContent() {
      if (SwordSwitches.switches1 != null
          && ((SwordSwitches.switches1[704] >> 6 & 1) > 0)) {
        SwordProxyResult proxy = SwordProxy.proxyOneArg(null, this, 5639);
        if (proxy.isSupported) {
          return (FMContent) proxy.result;
        }
      }

      return (FMContent) arguments.get("fmContent");
    }

    @Override
    public int getActionId() {
      return R.id.action_nowPlayingFmFragment_to_fmProgramFragment;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public Bundle getArguments() {
      if (SwordSwitches.switches1 != null
          && ((SwordSwitches.switches1[703] >> 6 & 1) > 0)) {
        SwordProxyResult proxy = SwordProxy.proxyOneArg(null, this, 5631);
        if (proxy.isSupported) {
          return (Bundle) proxy.result;
        }
      }

      Bundle __result = new Bundle();
      if (arguments.containsKey("fmContent")) {
        FMContent fmContent = (FMContent) arguments.get("fmContent");
        // These checks test the declared class FMContent, not the value, so the same branch is
        // taken on every call; a null value still takes the Parcelable path so the key is kept in
        // the Bundle.
        if (Parcelable.class.isAssignableFrom(FMContent.class) || fmContent == null) {
          __result.putParcelable("fmContent", Parcelable.class.cast(fmContent));
        } else if (Serializable.class.isAssignableFrom(FMContent.class)) {
          __result.putSerializable("fmContent", Serializable.class.cast(fmContent));
        } else {
          // Reached only if FMContent implements neither Parcelable nor Serializable.
          throw new UnsupportedOperationException(FMContent.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
      }
      return __result;
    }

    @Override
    public boolean equals(Object object) {
      if (SwordSwitches.switches1 != null
          && ((SwordSwitches.switches1[705] >> 2 & 1) > 0)) {
        SwordProxyResult proxy = SwordProxy.proxyOneArg(object, this, 5643);
        if (proxy.isSupported) {
          return (Boolean) proxy.result;
        }
      }

      if (this == object) {
          return true;
      }
      if (object == null || ActionNowPlayingFmFragmentToFmProgramFragment.class != object.getClass()) {
          return false;
      }
      ActionNowPlayingFmFragmentToFmProgramFragment that = (ActionNowPlayingFmFragmentToFmProgramFragment) object;
      // Two actions differ if only one of them holds the key; values are compared only after this
      // check.
      if (arguments.containsKey("fmContent") != that.arguments.containsKey("fmContent")) {
        return false;
      }
      // Content is compared with FMContent.equals, and two null contents count as equal.
      if (getFmContent() != null ? !getFmContent().equals(that.getFmContent()) : that.getFmContent() != null) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      if (SwordSwitches.switches1 != null
          && ((SwordSwitches.switches1[706] >> 0 & 1) > 0)) {
        SwordProxyResult proxy = SwordProxy.proxyOneArg(null, this, 5649);
        if (proxy.isSupported) {
          return (Integer) proxy.result;
        }
      }

      int result = 1;
      // Uses the usual 31-multiplier chain, with null content counting as 0; for example, a
      // content hash of 7 and an action id of 100 give 31*(31*1+7)+100 = 1278.
      result = 31 * result + (getFmContent() != null ? getFmContent().hashCode() : 0);
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      if (SwordSwitches.switches1 != null
          && ((SwordSwitches.switches1[706] >> 3 & 1) > 0)) {
        SwordProxyResult proxy = SwordProxy.proxyOneArg(null, this, 5652);
        if (proxy.isSupported) {
          return (String) proxy.result;
        }
      }

      return "ActionNowPlayingFmFragmentToFmProgramFragment(actionId=" + getActionId() + "){"
          + "fmContent=" + getFmContent()
          + "}";
    }
  }
}
