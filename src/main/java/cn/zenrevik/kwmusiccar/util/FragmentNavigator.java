package cn.zenrevik.kwmusiccar.util;

import androidx.fragment.app.Fragment;

import cn.zenrevik.kwmusiccar.cw.R;
import cn.zenrevik.kwmusiccar.ui.MainActivity;

/**
 * The screens of the main screen's navigation host.
 */
public class FragmentNavigator {

    /** The screen shown now; null when the main screen is gone. */
    public static Fragment getTopFragment() {
        MainActivity activity = MainActivity.getInstance();
        Fragment host = activity == null ? null : activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        return host == null ? null : host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
