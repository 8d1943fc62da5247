package app.transcode;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

/**
 * An interface for transforming loaded data into resources.
 *
 * @param <Z> The type of resource that will be transcoded from the loaded data.
 * @param <R> The type of resource that will be returned from the transcoder.
 */
public interface ResourceTranscoder<Z, R> {

  /**
   * An implementation may return its input unchanged, as IdentityTranscoder does.
   */
  Resource<R> transcode(Resource<Z> toTranscode, Options options);
}
