/*
 * Turns a loaded Bitmap resource into a byte array resource by compressing it as JPEG at quality
 * 100.
 */
package app.transcode;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.load.resource.bytes.BytesResource;

/** An {@link ResourceTranscoder} that converts {@link Bitmap}s into byte arrays */
public class BitmapBytesTranscoder implements ResourceTranscoder<Bitmap, byte[]> {
  public final Bitmap.CompressFormat compressFormat;
  public final int quality;

  public BitmapBytesTranscoder() {
    this.compressFormat = Bitmap.CompressFormat.JPEG;
    this.quality = 100;
  }

  @Override
  public Resource<byte[]> transcode(
      Resource<Bitmap> resource, Options options) {
    Bitmap bitmap = resource.get();
    ByteArrayOutputStream os = new ByteArrayOutputStream();
    // Compression must finish before the resource is recycled below, because the bitmap may be
    // released or reused once it is recycled. After transcode, the input resource must not be
    // used.
    bitmap.compress(compressFormat, quality, os);
    resource.recycle();
    byte[] bytes = os.toByteArray();
    return new BytesResource(bytes);
  }
}
