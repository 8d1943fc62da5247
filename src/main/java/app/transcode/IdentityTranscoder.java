package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/** Returns the given resource directly from the given {@link ResourceTranscoder}. */
public class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {
  /**
   * Holds no state, so one wildcard instance can serve every resource type.
   */
  public static final IdentityTranscoder<?> INSTANCE = new IdentityTranscoder<>();

  @Override
  public Resource<Z> transcode(Resource<Z> toTranscode, Options options) {
    // The caller gets the same resource object back; nothing is copied or converted.
    return toTranscode;
  }
}
