/*
 * Visibility helpers that skip a null view and otherwise set it GONE, which also frees its layout
 * space, or VISIBLE.
 */
package viewtools;

import android.view.View;

public class ViewUtil {
    public static void setGone(View view) {
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    public static void setVisible(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
