/*
 * Builds the factory for image request bodies from the API interface and a file compressor, both
 * resolved from the scope.
 */
package app.di

import app.repository.ImageRequestBodyFactory
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.quaranix.messenger.android.util.FileCompressor
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteDataSourceDefinition : Lambda<ImageRequestBodyFactory>(2), Function2<Scope, ParametersHolder, ImageRequestBodyFactory> {
  override fun invoke(p1: Scope, p2: ParametersHolder): ImageRequestBodyFactory {
    // Both dependencies are resolved each time this definition runs. SyncerDefinition asks the
    // scope for this type when it builds a ChannelRepository.
    return ImageRequestBodyFactory(p1.get<CoyoApiInterface>() as CoyoApiInterface,
        p1.get<FileCompressor>() as FileCompressor)
  }
}
