package e1;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * The hooks around the main activity's lifecycle steps. No part of this app hooks into them, so
 * each step does nothing.
 */
public class LifecycleDispatcher {

    /** One hook a step. */
    public interface Callbacks {
        default void onPreCreate(Activity activity, Bundle savedInstanceState) {
        }

        default void onCreate(Activity activity, Bundle savedInstanceState) {
        }

        default void onPostCreate(Activity activity, Bundle savedInstanceState) {
        }

        default void onAttachedToWindow(Activity activity) {
        }

        default void onConfigurationChanged(Activity activity, Configuration newConfig) {
        }

        default void onMultiWindowModeChanged(Activity activity, boolean isInMultiWindowMode, Configuration newConfig) {
        }
    }

    private final Callbacks callbacks = new Callbacks() {
    };

    public Callbacks getCallbacks() {
        return callbacks;
    }

    /** The activity whose steps the hooks see. */
    public void register(Activity activity) {
    }
}
