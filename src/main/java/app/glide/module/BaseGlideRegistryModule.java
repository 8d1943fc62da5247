/*
 * Gives a no-op registerComponents, so subclasses register Glide components only when they
 * override it.
 */
package app.glide.module;

import android.content.Context;

import com.bumptech.glide.Registry;

public abstract class BaseGlideRegistryModule implements GlideRegistryModule {
  @Override
  public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {}
}
