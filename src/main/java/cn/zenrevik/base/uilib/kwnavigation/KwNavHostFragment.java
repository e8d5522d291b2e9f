package cn.zenrevik.base.uilib.kwnavigation;

import androidx.navigation.fragment.NavHostFragment;

/**
 * The main screen's navigation host.
 */
public class KwNavHostFragment extends NavHostFragment {
}
