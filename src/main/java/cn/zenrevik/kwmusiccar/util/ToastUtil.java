/*
 * Posts each toast to the main handler, so callers on any thread may show one.
 */
package cn.zenrevik.kwmusiccar.util;

import android.widget.Toast;

import cn.zenrevik.application.App;

/**
 * Short toasts on the main thread.
 */
public class ToastUtil {

    public static void show(final String message) {
        App.getMainHandler().post(() -> Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show());
    }
}
