/*
 * Combines both Glide module interfaces with empty defaults, so subclasses override only what they
 * need.
 */
package app.glide.module;

import android.content.Context;

import com.quaranix.messenger.android.di.application.GlideConfig;

public abstract class BaseGlideModule extends BaseGlideRegistryModule
  implements GlideOptionsModule {

  @Override
  public void applyOptions(Context context, com.bumptech.glide.GlideBuilder options) {
  }

  /**
   * Returns true for any subclass other than GlideConfig.
   */
  public boolean isNotGlideConfig() {
    return !(((Object) this) instanceof GlideConfig);
  }
}
