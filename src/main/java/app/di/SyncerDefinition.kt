package app.di

import app.database.dao.AbstractUploadRepository
import app.errors2.ErrorStateHandler
import app.persistence.dao.ContactDao
import app.repository.ImageRequestBodyFactory
import app.sync.ChannelRepository
import app.sync.MimeTypeResolver
import app.sync.UploadStorage
import kotlin.jvm.internal.Lambda

object SyncerDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    // Dispatcher and scheduler use the "SyncerDispatcher" and "DbScheduler" qualifiers; argument
    // order must match the ChannelRepository constructor.
    return ChannelRepository(p1.c(ze.g_2::class, x8.k5_2.d("SyncerDispatcher"), null) as ze.g_2,
        p1.c(pd.n_2::class, x8.k5_2.d("DbScheduler"), null) as pd.n_2,
        d.e_2.b(p1), p1.c(ImageRequestBodyFactory::class, null, null) as ImageRequestBodyFactory,
        p1.c(AbstractUploadRepository::class, null, null) as AbstractUploadRepository,
        p1.c(ErrorStateHandler::class, null, null) as ErrorStateHandler,
        p1.c(MimeTypeResolver::class, null, null) as MimeTypeResolver,
        p1.c(UploadStorage::class, null, null) as UploadStorage,
        p1.c(ContactDao::class, null, null) as ContactDao)
  }
}
