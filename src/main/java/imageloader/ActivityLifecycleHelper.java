package imageloader;

import android.app.Activity;
import android.view.View;

import cn.zenrevik.base.imageloader.glide.KwRequestOptions;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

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

    public static KwRequestOptions newRequestOptions() {
        return new KwRequestOptions();
    }

    /** Loads for a view stop with the fragment or activity the view belongs to. */
    public static RequestManager with(View view) {
        return Glide.with(view);
    }

    /** New options for a request. */
    public static KwRequestOptions requestOptions() {
        return new KwRequestOptions();
    }

    /** Loads images for a screen, while it lives. */
    public static RequestManager with(Fragment fragment) {
        return Glide.with(fragment);
    }
}
