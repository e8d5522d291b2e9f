package imageloader;

import android.app.Activity;
import android.content.ComponentCallbacks2;
import android.view.View;

import cn.zenrevik.base.imageloader.glide.KwRequestOptions;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

/**
 * Ties the app's image loading (Glide) to the screens' lifecycles.
 */
public class ActivityLifecycleHelper {

    /** Lets the images of a screen that goes away be freed. */
    public static void unregister(Activity activity) {
        Glide.get(activity).trimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
    }

    /** Frees the images held in memory. */
    public static void clear(Activity activity) {
        Glide.get(activity).clearMemory();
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
