package cn.zenrevik.base.util;

import android.app.UiModeManager;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import cn.zenrevik.application.App;

/**
 * The screen's shape as the layouts ask for it.
 */
public class DeviceUtil2 {
    /** Below this smallest width, in dp, the compact layouts are used. */
    private static final int COMPACT_SMALLEST_WIDTH_DP = 480;
    /** From this width to height ratio on, a landscape screen is wide. */
    private static final float WIDE_RATIO = 2.0f;

    public static boolean isCompactMode() {
        return Resources.getSystem().getConfiguration().smallestScreenWidthDp < COMPACT_SMALLEST_WIDTH_DP;
    }

    /**
     * @param landscapeOnly whether a portrait screen counts as not wide whatever its ratio
     */
    public static boolean isWideMode(boolean landscapeOnly, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        if (landscapeOnly && context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return false;
        }
        return shortSide > 0 && (float) longSide / shortSide >= WIDE_RATIO;
    }

    /** Told when the screen's configuration changes. */
    public interface ScreenChangeListener {
        void onScreenChanged();
    }

    private static final List<ScreenChangeListener> screenChangeListeners = new CopyOnWriteArrayList<>();
    private static boolean screenCallbacksRegistered;

    public static void addScreenChangeListener(ScreenChangeListener listener) {
        if (!screenCallbacksRegistered) {
            screenCallbacksRegistered = true;
            App.getInstance().registerComponentCallbacks(new ComponentCallbacks() {
                @Override
                public void onConfigurationChanged(Configuration newConfig) {
                    for (ScreenChangeListener l : screenChangeListeners) {
                        l.onScreenChanged();
                    }
                }

                @Override
                public void onLowMemory() {
                }
            });
        }
        screenChangeListeners.add(listener);
    }

    public static void removeScreenChangeListener(ScreenChangeListener listener) {
        screenChangeListeners.remove(listener);
    }

    /** Car head units run the app full screen. */
    public static boolean isFullScreen() {
        UiModeManager uiModeManager = (UiModeManager) App.getInstance().getSystemService(Context.UI_MODE_SERVICE);
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_CAR;
    }

    /** A screen taller than wide gets the vertical layouts. */
    public static boolean isVerticalLayout() {
        DisplayMetrics metrics = App.getInstance().getResources().getDisplayMetrics();
        return metrics.heightPixels > metrics.widthPixels;
    }
}
