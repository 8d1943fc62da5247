package app.di

import app.repository.FileUploadRepository
import app.sync.ChannelRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.jvm.internal.Lambda

/**
 * Builds a FileUploadRepository from the scope's CoyoApiInterface and ChannelRepository; the
 * params argument is ignored.
 */
object ApiServiceDefinition : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    return FileUploadRepository(p1.c(CoyoApiInterface::class, null, null) as CoyoApiInterface,
        p1.c(ChannelRepository::class, null, null) as ChannelRepository)
  }
}
