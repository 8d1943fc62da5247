package app.ui3

import app.sync.AttachmentTransferManager

private class AttachmentTransferManagerResolver(
  private val koin: dk.a_2,
  qualifier: kk.a_2,
  defaultValue: () -> Any
) : () -> Any {
  /**
   * Resolves AttachmentTransferManager from Koin; qualifier and default value are ignored.
   */
  override fun invoke(): Any = koin.getKoin().a.h().c(AttachmentTransferManager::class, null, null)
}
