package app.ui3

import app.feature.password.AttachmentIntents

private class AttachmentIntentsResolver(
  private val koin: dk.a_2,
  qualifier: kk.a_2,
  defaultValue: () -> Any
) : () -> Any {
  /**
   * Resolves AttachmentIntents from Koin; qualifier and default value are ignored.
   */
  override fun invoke(): Any = koin.getKoin().a.h().c(AttachmentIntents::class, null, null)
}
