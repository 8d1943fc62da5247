/*
 * Koin definition that builds NewsDetailsViewModel from sixteen dependencies resolved by type,
 * except the ninth, which uses the ApiDispatcher qualifier; argument order must follow the
 * constructor.
 */
package app.feed

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

internal val NewsDetailsViewModelDefinition = { scope: Scope, parametersHolder: ParametersHolder ->
    NewsDetailsViewModel(
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(named("ApiDispatcher")),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get(),
        scope.get()

    )
}
