/*
 * Declares the hook a module uses to register components with Glide's registry.
 */
package app.glide.module;

import android.content.Context;

import com.bumptech.glide.Registry;

@Deprecated
public interface GlideRegistryModule {
  void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry);
}
