package transcode;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * A {@link ResourceEncoder} that hands back the resource it is given.
 *
 * @param <Z> The type of the resource.
 */
public class UnitTranscoder<Z> implements ResourceEncoder<Z, Z> {
  private static final UnitTranscoder<?> UNIT_TRANSCODER = new UnitTranscoder<>();

  @SuppressWarnings("unchecked")
  public static <Z> ResourceEncoder<Z, Z> get() {
    return (ResourceEncoder<Z, Z>) UNIT_TRANSCODER;
  }

  @NonNull
  @Override
  public Resource<Z> encode(@NonNull Resource<Z> source, @NonNull Options options) {
    return source;
  }
}
