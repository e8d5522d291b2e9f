/*
 * Closes the keyboard through the static MainActivity instance, for callers without an activity of
 * their own.
 */
package cn.zenrevik.base.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import cn.zenrevik.kwmusiccar.ui.MainActivity;

public class CommonUtil {
    /** Closes the soft keyboard of the main screen's focused view. */
    public static void hideSoftInput() {
        Activity activity = MainActivity.getInstance();
        // No main activity or no focused view means there is no keyboard window to close, so
        // nothing happens.
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
