/*
 * Looks up AvatarImageLoader in the component's Koin container on each call; qualifier and
 * defaultValue are ignored.
 */
package app.ui3

import app.image.AvatarImageLoader

private class AvatarImageLoaderResolver(
  private val koin: org.koin.core.component.KoinComponent,
  qualifier: org.koin.core.qualifier.Qualifier,
  defaultValue: () -> Any
) : () -> Any {
  override fun invoke(): Any = koin.getKoin().get<Any>(AvatarImageLoader::class, null, null)
}
