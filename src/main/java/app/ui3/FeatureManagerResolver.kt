/*
 * Looks up FeatureManager in the component's Koin container on each call; qualifier and
 * defaultValue are ignored.
 */
package app.ui3

import app.navigation2.FeatureManager

private class FeatureManagerResolver(
  private val koin: org.koin.core.component.KoinComponent,
  qualifier: org.koin.core.qualifier.Qualifier,
  defaultValue: () -> Any
) : () -> Any {
  override fun invoke(): Any = koin.getKoin().get<Any>(FeatureManager::class, null, null)
}
