package uikit;

import android.view.View;

import cn.zenrevik.base.util.ViewPropertyUtils;

/**
 * Shows and hides views; a missing (null) view is left alone.
 */
public class ViewUtil {

    public static void show(View view) {
        ViewPropertyUtils.setVisibility(View.VISIBLE, view);
    }

    public static void hide(View view) {
        ViewPropertyUtils.setVisibility(View.GONE, view);
    }
}
