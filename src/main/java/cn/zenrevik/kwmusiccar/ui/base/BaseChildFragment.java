package cn.zenrevik.kwmusiccar.ui.base;

import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

/**
 * A screen in the main screen's navigation host.
 */
public class BaseChildFragment extends Fragment {

    /** The back key goes up one screen. */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && NavHostFragment.findNavController(this).navigateUp();
    }
}
