/*
 * Makes Glide hand out the app's own request builder and options types. The as method is the one
 * place a builder is created, and the typed as and load overrides only narrow the return type of
 * what the superclass builds through it. setRequestOptions converts plain options into the app
 * options class before storing them.
 */
package app.glide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;
import com.quaranix.messenger.android.di.application.AppRequestBuilder;
import com.quaranix.messenger.android.di.application.AppRequestOptions;

import java.io.File;

/**
 * Silences lint's check for ignored results of methods marked CheckResult throughout the class.
 */
@SuppressLint("CheckResult")
public class AppRequestManager extends RequestManager {

  public AppRequestManager(
      @NonNull Glide glide,
      @NonNull Lifecycle lifecycle,
      @NonNull RequestManagerTreeNode treeNode,
      @NonNull Context context) {
    super(glide, lifecycle, treeNode, context);
  }

  @NonNull
  @CheckResult
  @Override
  public <ResourceType> RequestBuilder<ResourceType> as(
      @NonNull Class<ResourceType> resourceClass) {
    // Each builder is an AppRequestBuilder bound to this manager; the casts below hold only while
    // the superclass creates its typed builders through this method.
    return new AppRequestBuilder<>(glide, this, resourceClass, context);
  }

  @NonNull
  @Override
  @CheckResult
  public AppRequestBuilder<Bitmap> asBitmap() {
    return (AppRequestBuilder<Bitmap>) super.asBitmap();
  }

  @NonNull
  @Override
  @CheckResult
  public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) super.asDrawable();
  }

  @NonNull
  @Override
  @CheckResult
  public AppRequestBuilder<GifDrawable> asGif() {
    return (AppRequestBuilder<GifDrawable>)
        super.asGif();
  }

  @NonNull
  @Override
  @CheckResult
  public AppRequestBuilder<File> asFile() {
    return (AppRequestBuilder<File>)
        super.asFile();
  }

  @NonNull
  @Override
  @CheckResult
  public AppRequestBuilder<Drawable> load(@Nullable Drawable resourceId) {
    // Each load overload picks the drawable builder first and then sets the model on it, so the
    // cast result is an AppRequestBuilder of Drawable.
    return (AppRequestBuilder<Drawable>) asDrawable().load(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public AppRequestBuilder<Drawable> load(@Nullable Integer resourceId) {
    return (AppRequestBuilder<Drawable>) asDrawable().load(resourceId);
  }

  @NonNull
  @Override
  @CheckResult
  public AppRequestBuilder<Drawable> load(@Nullable String string) {
    return (AppRequestBuilder<Drawable>) asDrawable().load(string);
  }

  @Override
  public void setRequestOptions(@NonNull RequestOptions toSet) {
    // Options already of the app type are stored as given; others are applied onto a new
    // AppRequestOptions, so this override only passes the app type to the superclass.
    if (toSet instanceof AppRequestOptions) {
      super.setRequestOptions(toSet);
    } else {
      super.setRequestOptions(new AppRequestOptions().apply(toSet));
    }
  }
}
