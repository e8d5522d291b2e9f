package transcode;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Turns a resource of one type into a resource of another.
 *
 * @param <Z> The type of the resource taken.
 * @param <R> The type of the resource given back.
 */
public interface ResourceEncoder<Z, R> {

  @Nullable
  Resource<R> encode(@NonNull Resource<Z> source, @NonNull Options options);
}
