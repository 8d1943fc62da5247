/*
 * Declares the hook a module uses to adjust Glide's builder options.
 */
package app.glide.module;

import android.content.Context;

@Deprecated
public interface GlideOptionsModule {
  void applyOptions(Context context, com.bumptech.glide.GlideBuilder options);
}
