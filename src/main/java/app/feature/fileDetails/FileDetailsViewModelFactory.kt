/*
 * A Koin definition that builds FileDetailsViewModel from the file details repository, the likes
 * repository and the feature manager, all resolved from the given scope. Parameters are ignored.
 */
package app.feature.fileDetails

import app.navigation2.FeatureManager
import app.repository2.FileDetailsRepository as FileDetailsRepositoryImpl
import app.repository2.LikesRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

val FileDetailsViewModelFactory: (Scope2, ParametersHolder) -> FileDetailsViewModel = { scope, _ ->
    FileDetailsViewModel(
        fileDetailsRepository = scope.get(FileDetailsRepositoryImpl::class),
        likesRepository = scope.get(LikesRepository::class),
        featureManager = scope.get(FeatureManager::class),
    )
}
