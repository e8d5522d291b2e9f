package cn.zenrevik.kwmusiccar.ui.base;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import cn.zenrevik.statistics.SourceType;

/**
 * A screen in the main screen's navigation host.
 */
public class BaseChildFragment extends Fragment {

    /** The back key goes up one screen. */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && NavHostFragment.findNavController(this).navigateUp();
    }

    public static final String KEY_TITLE = "title";
    public static final String KEY_SOURCE_TYPE = "sourceType";

    private String title;

    /** The arguments of a screen: its title and where it was opened from. */
    public static Bundle createArguments(String title, SourceType sourceType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TITLE, title);
        bundle.putSerializable(KEY_SOURCE_TYPE, sourceType);
        return bundle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The title set on this screen, else the one in its arguments. */
    public String getTitle() {
        return title != null || getArguments() == null ? title : getArguments().getString(KEY_TITLE);
    }

    /** Where this screen was opened from, else the root. */
    public SourceType getPagePath() {
        SourceType sourceType = getArguments() == null ? null : (SourceType) getArguments().getSerializable(KEY_SOURCE_TYPE);
        return sourceType != null ? sourceType : SourceType.ROOT;
    }

    public int getFragmentId() {
        return System.identityHashCode(this);
    }

    /** Told when the skin (deep or shallow) is applied; true for the deep one. */
    public void onVisibleHintChanged(boolean visible) {
    }

    public static final String KEY_FROM = "from";

    /** A page's URI (its deep link in the nav graph) carrying where it is opened from. */
    public static String buildUri(String fragmentUri, SourceType sourceType) {
        return fragmentUri + "?" + KEY_FROM + "=" + android.net.Uri.encode(sourceType.generatePath());
    }
}
