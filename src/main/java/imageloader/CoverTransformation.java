/*
 * Crops each bitmap that Glide hands it from the centre to the requested size, using
 * TransformationUtils.centerCrop. Every instance writes the same fixed bytes into the disk cache
 * key. All instances also compare equal with one shared hash, so Glide treats any two of them as
 * the same transformation and reuses each other's cached results.
 */
package imageloader;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Crops a cover to the requested size from its centre, so a non-square image fills the disk.
 */
public class CoverTransformation extends BitmapTransformation {
    /**
     * Changing these bytes changes every cache key, so covers cached under the old key are no
     * longer matched.
     */
    private static final byte[] ID = "imageloader.CoverTransformation".getBytes(StandardCharsets.UTF_8);

    public CoverTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CoverTransformation;
    }

    @Override
    public int hashCode() {
        return CoverTransformation.class.hashCode();
    }
}
