package imageloader;

import android.app.Activity;

import com.bumptech.glide.Glide;

/**
 * Ties the app's image loading (Glide) to the screens' lifecycles.
 */
public class ActivityLifecycleHelper {

    /** Stops the screen's image requests, as it goes away. */
    public static void unregister(Activity activity) {
        Glide.with(activity).pauseRequests();
    }

    /** Frees the images held in memory. */
    public static void clear(Activity activity) {
        Glide.get(activity).clearMemory();
    }
}
