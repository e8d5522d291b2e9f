package cn.zenrevik.base.imageloader.glide;

import android.graphics.Bitmap;

import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide request options under the app's name; the formats are Glide's and the platform's own.
 */
public class KwRequestOptions extends BaseRequestOptions<KwRequestOptions> {

    public static final class CompressFormat {
        public static final Bitmap.CompressFormat PNG = Bitmap.CompressFormat.PNG;
    }

    public static final class DecodeFormat {
        public static final com.bumptech.glide.load.DecodeFormat PREFER_ARGB_8888 =
                com.bumptech.glide.load.DecodeFormat.PREFER_ARGB_8888;
    }
}
