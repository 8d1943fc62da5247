package app.ui3

import app.navigation2.FeatureManager

private class FeatureManagerResolver(
  private val koin: dk.a_2,
  qualifier: kk.a_2,
  defaultValue: () -> Any
) : () -> Any {
  /**
   * Resolves FeatureManager from Koin; qualifier and default value are ignored.
   */
  override fun invoke(): Any = koin.getKoin().a.h().c(FeatureManager::class, null, null)
}
