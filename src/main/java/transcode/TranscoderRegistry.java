package transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Contains all registered
 * {@link ResourceEncoder}s and allows retrieving them
 * for specific pairs of {@link Class}.
 */
public class TranscoderRegistry {
  /**
   * Kept in registration order and guarded by this object's lock in every method.
   */
  private final List<Entry<?, ?>> entries = new ArrayList<>();

  /**
   * Returns a {@link ResourceEncoder} capable of
   * converting resources of the given {@link Class} into resources of the given {@link Class}.
   *
   * <p>If {@link Class} we want to convert to is assignable from the {@link Class} we currently
   * have, the {@link UnitTranscoder} is returned.
   *
   * @param decodedClass The current resource class to convert from.
   * @param transcodedClass The class we want to convert to.
   * @param <Z> The type of the resource to be converted.
   * @param <R> The type to convert the resource to.
   * @throws IllegalArgumentException if no transcoder is available for the given pair.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public synchronized <Z, R> ResourceEncoder<Z, R> getTranscoder(@NonNull Class<Z> decodedClass,
      @NonNull Class<R> transcodedClass) {
    // No registration is needed when the source type already is the target type or a subtype of
    // it.
    if (transcodedClass.isAssignableFrom(decodedClass)) {
      return (ResourceEncoder<Z, R>) UnitTranscoder.get();
    }

    // The first match in registration order wins, so an earlier broad entry hides later, more
    // specific ones.
    for (Entry<?, ?> entry : entries) {
      if (entry.handles(decodedClass, transcodedClass)) {
        return (ResourceEncoder<Z, R>) entry.transcoder;
      }
    }

    // An unmatched pair is an error here, while getTranscodeClasses returns an empty list for it.
    throw new IllegalArgumentException("No transcoder registered to transcode from " + decodedClass
        + " to " + transcodedClass);
  }

  /**
   * Returns the target {@link Class} once for each registered transcoder that handles the given
   * pair, or once if the target class is already assignable from the source class.
   *
   * @param registeredClass The type we want to convert from.
   * @param transcodedResourceClass The type we want to convert to.
   * @param <Z> The type of the resource to be converted.
   * @param <R> The type to convert the resource to.
   *
   * @see #getTranscoder(Class, Class)
   */
  @NonNull
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(@NonNull Class<Z> registeredClass,
      @NonNull Class<R> transcodedResourceClass) {
    List<Class<R>> transcodeClasses = new ArrayList<>();
    // Already convertible without a registered transcoder.
    if (transcodedResourceClass.isAssignableFrom(registeredClass)) {
      transcodeClasses.add(transcodedResourceClass);
      return transcodeClasses;
    }

    for (Entry<?, ?> entry : entries) {
      if (entry.handles(registeredClass, transcodedResourceClass)) {
        // Adds the same class once per matching entry, so the list can hold duplicates and its
        // size equals the number of matches.
        transcodeClasses.add(transcodedResourceClass);
      }
    }

    return transcodeClasses;
  }

  /**
   * Adds a new transcoder into the registry and makes it available for lookup and use in the
   * future.
   *
   * @param registeredClass The type we want to convert from.
   * @param transcodedClass The type we want to convert to.
   * @param transcoder The transcoder handling this pair.
   * @param <Z> The type of the resource to be converted.
   * @param <R> The type to convert the resource to.
   */
  public synchronized <Z, R> void register(@NonNull Class<Z> registeredClass,
                                                  @NonNull Class<R> transcodedClass,
                                                  @NonNull ResourceEncoder<Z, R> transcoder) {
    // Duplicates are not rejected, and getTranscoder keeps returning the earliest match.
    entries.add(new Entry<>(registeredClass, transcodedClass, transcoder));
  }

  private static final class Entry<Z, R> {
    private final Class<Z> dataClass;
    private final Class<R> resourceClass;
    final ResourceEncoder<Z, R> transcoder;

    Entry(
        @NonNull Class<Z> dataClass,
        @NonNull Class<R> resourceClass,
        @NonNull ResourceEncoder<Z, R> transcoder) {
      this.dataClass = dataClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    /**
     * Matches when the requested source is the entry's source or a subclass, and the requested
     * target is the entry's target or a superclass. For example, a Drawable to byte[] entry
     * handles a BitmapDrawable to Object request.
     */
    public boolean handles(@NonNull Class<?> dataClass, @NonNull Class<?> resourceClass) {
      return this.dataClass.isAssignableFrom(dataClass)
          && resourceClass.isAssignableFrom(this.resourceClass);
    }
  }
}
