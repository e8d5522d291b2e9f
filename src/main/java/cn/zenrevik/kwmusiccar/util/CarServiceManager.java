package cn.zenrevik.kwmusiccar.util;

import android.app.Activity;
import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

import java.lang.ref.WeakReference;

import cn.zenrevik.application.App;
import cn.zenrevik.base.log.Logger;

/**
 * The link to the car system: whether the device is in car mode, and the screen that shows it.
 */
public class CarServiceManager {
    private static final String TAG = "CarServiceManager";
    private static final CarServiceManager INSTANCE = new CarServiceManager();

    private WeakReference<Activity> attached = new WeakReference<>(null);
    private volatile boolean connected;
    private volatile boolean carMode;

    public static CarServiceManager getInstance() {
        return INSTANCE;
    }

    public void init() {
        refresh();
    }

    /** Connects once; onConnected, if given, runs when connected. */
    public void connect(Runnable onConnected) {
        connected = true;
        if (onConnected != null) {
            onConnected.run();
        }
    }

    public void attach(Activity activity) {
        attached = new WeakReference<>(activity);
    }

    public void detach(Activity activity) {
        if (attached.get() == activity) {
            attached = new WeakReference<>(null);
        }
    }

    /** Reads the car mode again. */
    public void refresh() {
        UiModeManager uiModeManager = (UiModeManager) App.getInstance().getSystemService(Context.UI_MODE_SERVICE);
        carMode = uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
        Logger.i(TAG, "car mode " + carMode);
    }
}
