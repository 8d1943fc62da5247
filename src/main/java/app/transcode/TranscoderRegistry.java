package app.transcode;

import java.util.ArrayList;
import java.util.List;

/** A class for finding the {@link ResourceTranscoder} registered for a given data class/transcode class pair. */
public class TranscoderRegistry {
  public final List<Entry<?, ?>> entries = new ArrayList<>();

  /** Returns the transcode classes registered for the given data and transcode classes. */
  public synchronized <Z, R> List<Class<R>> getTranscodeClasses(
      Class<Z> dataClass, Class<R> transcodeClass) {
    // An empty result means no path exists for this pair. Several matching entries each add
    // transcodeClass, so duplicates are possible.
    List<Class<R>> transcodeClasses = new ArrayList<>();
    // The data class can be used as the transcode class directly.
    if (transcodeClass.isAssignableFrom(dataClass)) {
      transcodeClasses.add(transcodeClass);
      // When the data already is the requested type, the entries are never consulted.
      return transcodeClasses;
    }
    for (Entry<?, ?> entry : entries) {
      if (entry.handles(dataClass, transcodeClass)) {
        transcodeClasses.add(transcodeClass);
      }
    }
    return transcodeClasses;
  }

  public static final class Entry<Z, R> {
    public final Class<Z> sourceClass;
    public final Class<R> resourceClass;
    public final ResourceTranscoder<Z, R> transcoder;

    public Entry(Class<Z> sourceClass, Class<R> resourceClass,
        ResourceTranscoder<Z, R> transcoder) {
      this.sourceClass = sourceClass;
      this.resourceClass = resourceClass;
      this.transcoder = transcoder;
    }

    /**
     * Both checks go toward the wider type. Example: source Object with data String passes;
     * resource Bitmap with request Object passes.
     */
    public boolean handles(Class<?> dataClass, Class<?> transcodeClass) {
      return sourceClass.isAssignableFrom(dataClass)
          && transcodeClass.isAssignableFrom(resourceClass);
    }
  }
}
