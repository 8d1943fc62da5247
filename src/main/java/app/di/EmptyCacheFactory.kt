package app.di

import app.repository2.RefreshStateHolder
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> RefreshStateHolder,
 * used to create a RefreshStateHolder instance.
 */
val EmptyCacheFactory: Function2<Scope, ParametersHolder, RefreshStateHolder> =
    { _, _ -> RefreshStateHolder() }
