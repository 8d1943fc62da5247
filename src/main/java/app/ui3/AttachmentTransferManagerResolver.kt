package app.ui3

import app.sync.FileTransferManager

private class AttachmentTransferManagerResolver(
  private val koin: org.koin.core.component.KoinComponent,
  qualifier: org.koin.core.qualifier.Qualifier,
  defaultValue: () -> Any
) : () -> Any {
  /**
   * Resolves FileTransferManager from Koin; qualifier and default value are ignored.
   */
  override fun invoke(): Any = koin.getKoin().get<Any>(FileTransferManager::class, null, null)
}
