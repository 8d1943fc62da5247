/*
 * Builds the file upload repository for Koin from the API interface and a ChannelRepository, both
 * resolved from the scope.
 */
package app.di

import app.repository.FileUploadRepository
import app.sync.ChannelRepository
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApiServiceDefinition : Lambda<FileUploadRepository>(2), Function2<Scope, ParametersHolder, FileUploadRepository> {
  override fun invoke(p1: Scope, p2: ParametersHolder): FileUploadRepository {
    // Resolving ChannelRepository here runs its own definition, so an upload repository depends on
    // that whole dependency chain.
    return FileUploadRepository(p1.get<CoyoApiInterface>() as CoyoApiInterface,
        p1.get<ChannelRepository>() as ChannelRepository)
  }
}
