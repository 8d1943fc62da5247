package com.bumptech.glide;

import android.content.Context;
import androidx.annotation.NonNull;
import app.glide.AppRequestManager;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.quaranix.messenger.android.di.application.GlideConfig;
import java.util.Collections;
import java.util.Set;

/**
 * What Glide's annotation processor generates for the app's @GlideModule (GlideConfig); the build
 * runs no annotation processors. Glide finds this class by name, applies GlideConfig through it and
 * builds every request manager as the app's AppRequestManager.
 */
@SuppressWarnings("deprecation")
final class GeneratedAppGlideModuleImpl extends GeneratedAppGlideModule {
  private final GlideConfig appGlideModule = new GlideConfig();

  public GeneratedAppGlideModuleImpl(Context context) {}

  @Override
  public void applyOptions(@NonNull Context context, @NonNull GlideBuilder builder) {
    appGlideModule.applyOptions(context, builder);
  }

  @Override
  public void registerComponents(@NonNull Context context, @NonNull Glide glide, @NonNull Registry registry) {
    appGlideModule.registerComponents(context, glide, registry);
  }

  @Override
  public boolean isManifestParsingEnabled() {
    return appGlideModule.isManifestParsingEnabled();
  }

  @NonNull
  @Override
  Set<Class<?>> getExcludedModuleClasses() {
    return Collections.emptySet();
  }

  @NonNull
  @Override
  RequestManagerRetriever.RequestManagerFactory getRequestManagerFactory() {
    return AppRequestManager::new;
  }
}
