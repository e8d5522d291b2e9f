package transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bytes.BytesResource;

import com.bumptech.glide.load.engine.Resource;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

/**
 * An {@link ResourceEncoder} that compresses {@link Bitmap}s to byte arrays using the default
 * image format {@link Bitmap.CompressFormat#JPEG} with a default quality of
 * 100.
 */
public class BitmapEncoder implements ResourceEncoder<Bitmap, byte[]> {

  private final Bitmap.CompressFormat format;
  private final int quality;

  /**
   * Creates a BitmapEncoder with the
   * {@link Bitmap.CompressFormat#JPEG} format and
   * a default quality of 100.
   */
  public BitmapEncoder() {
    // JPEG keeps no alpha channel, so transparent pixels do not survive the default encoder.
    this(Bitmap.CompressFormat.JPEG, 100);
  }

  /**
   * Creates an BitmapEncoder with the specified {@link Bitmap.CompressFormat} and
   * uses the given quality when compressing.
   *
   * @param format {@link Bitmap.CompressFormat} to be used when compressing the bitmap
   * @param quality The compression quality passed to {@link Bitmap#compress}
   */
  public BitmapEncoder(@NonNull Bitmap.CompressFormat format, int quality) {
    this.format = format;
    this.quality = quality;
  }

  @Override
  @Nullable
  public Resource<byte[]> encode(@NonNull Resource<Bitmap> source, @NonNull Options options) {
    final Bitmap bitmap = source.get();
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // Quality uses Bitmap.compress's 0 to 100 scale, and the whole encoded image is held in
    // memory.
    bitmap.compress(format, quality, os);
    // Called only after compression has finished reading the bitmap.
    source.recycle();
    return new BytesResource(os.toByteArray());
  }

}
