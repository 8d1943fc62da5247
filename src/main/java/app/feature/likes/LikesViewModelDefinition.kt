/*
 * A Koin definition that builds LikesViewModel on the ApiDispatcher context and resolves its
 * repository, target, feature manager and translations by type.
 */
package app.feature.likes

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val likesViewModel: Definition<LikesViewModel> =
    {
        LikesViewModel(
            coroutineCtx = get(named("ApiDispatcher")),
            repository = get(),
            target = get(),
            featureManager = get(),
            translationsRepository = get(),
        )
    }
