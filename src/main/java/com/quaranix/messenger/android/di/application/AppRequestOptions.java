/*
 * Narrows the return types of Glide's RequestOptions calls to AppRequestOptions, so chained calls
 * keep the app type. Each override calls the superclass and casts the result. The cast holds when
 * the superclass returns this object or a clone, which for this subclass is also an
 * AppRequestOptions.
 */
package com.quaranix.messenger.android.di.application;

import android.graphics.Bitmap;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * The app's request options (what Glide's annotation processor generates for the app's
 * GlideModule): RequestOptions whose calls keep the app type.
 */
public final class AppRequestOptions extends RequestOptions implements Cloneable {

  @CheckResult
  @NonNull
  public static AppRequestOptions bitmapTransform(@NonNull Transformation<Bitmap> transformation) {
    // Starts from empty options, so the result carries only this bitmap transformation.
    return new AppRequestOptions().transform(transformation);
  }

  @CheckResult
  @NonNull
  public static AppRequestOptions bitmapTransformOf(@NonNull Transformation<Bitmap> transformation) {
    return bitmapTransform(transformation);
  }

  @CheckResult
  @NonNull
  public static AppRequestOptions transform(@NonNull AppRequestOptions options, @NonNull Transformation<Bitmap> transformation) {
    // Adds the transformation to the passed options rather than to new ones.
    return options.transform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public AppRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
    return (AppRequestOptions) super.transform(transformation);
  }

  @Override
  @NonNull
  @CheckResult
  public AppRequestOptions apply(@NonNull BaseRequestOptions<?> options) {
    return (AppRequestOptions) super.apply(options);
  }

  @Override
  @CheckResult
  public AppRequestOptions clone() {
    return (AppRequestOptions) super.clone();
  }
}
