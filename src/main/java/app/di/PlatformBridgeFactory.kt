package app.di

import app.navigation.PathMatcher
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> PathMatcher,
 * used to create a PathMatcher instance.
 */
val PlatformBridgeFactory: Function2<Scope, ParametersHolder, PathMatcher> =
    { _, _ -> PathMatcher() }
