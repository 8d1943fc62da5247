package app.ui3

import app.image.AvatarImageLoader

private class AvatarImageLoaderResolver(
  private val koin: dk.a_2,
  qualifier: kk.a_2,
  defaultValue: () -> Any
) : () -> Any {
  /**
   * Resolves AvatarImageLoader from Koin; qualifier and default value are ignored.
   */
  override fun invoke(): Any = koin.getKoin().a.h().c(AvatarImageLoader::class, null, null)
}
