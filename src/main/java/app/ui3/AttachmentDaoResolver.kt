package app.ui3

import app.persistence.dao.AttachmentDao

private class AttachmentDaoResolver(
  private val koin: dk.a_2,
  qualifier: kk.a_2,
  defaultValue: () -> Any
) : () -> Any {
  /**
   * Resolves AttachmentDao from Koin; qualifier and default value are ignored.
   */
  override fun invoke(): Any = koin.getKoin().a.h().c(AttachmentDao::class, null, null)
}
