package transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Encodes {@link Drawable} objects to {@code byte[]}.
 */
public final class DrawableEncoder implements ResourceEncoder<Drawable, byte[]> {

  /**
   * Creates a new DrawableEncoder.
   *
   * @param bitmapPool Will be used to obtain any intermediate {@link android.graphics.Bitmap}s.
   * @param bitmapEncoder Will be used to encode any {@link Bitmap} obtained from {@code drawable}.
   * @param gifEncoder Will be used to encode any {@link GifDrawable} obtained from {@code drawable}.
   */
  public DrawableEncoder(@NonNull BitmapPool bitmapPool,
      @NonNull ResourceEncoder<Bitmap, byte[]> bitmapEncoder,
      @NonNull ResourceEncoder<GifDrawable, byte[]> gifEncoder) {
    this.bitmapPool = bitmapPool;
    this.bitmapEncoder = bitmapEncoder;
    this.gifEncoder = gifEncoder;
  }

  private final BitmapPool bitmapPool;
  private final ResourceEncoder<Bitmap, byte[]> bitmapEncoder;
  private final ResourceEncoder<GifDrawable, byte[]> gifEncoder;

  @Nullable
  @Override
  public Resource<byte[]> encode(@NonNull Resource<Drawable> toEncode, @NonNull Options options) {
    Drawable drawable = toEncode.get();
    // Only bitmap and GIF drawables are encoded. Any other drawable yields null, which callers
    // must handle.
    if (drawable instanceof BitmapDrawable) {
      BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
      return bitmapEncoder.encode(
          com.bumptech.glide.load.resource.bitmap.BitmapResource.obtain(bitmapDrawable.getBitmap(), bitmapPool), options);
    } else if (drawable instanceof GifDrawable) {
      // The same resource is passed on, retyped, because the instanceof check above shows it holds
      // a GifDrawable.
      return gifEncoder.encode(toGifResource(toEncode), options);
    } else {
      return null;
    }
  }

  @NonNull
  @SuppressWarnings({"unchecked", "cast"})
  private static Resource<GifDrawable> toGifResource(
      @NonNull Resource<Drawable> toEncode) {
    // Java forbids a direct cast between these parameterized types, so the cast goes through the
    // wildcard type. It holds only after the GifDrawable check.
    return (Resource<GifDrawable>) (Resource<?>) toEncode;
  }
}
