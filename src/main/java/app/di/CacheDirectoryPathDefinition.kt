package app.di

import d.e_2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves to the path string of the context's cacheDir.
 */
private val CacheDirectoryPathDefinition = { scope: Scope, _: ParametersHolder ->
    e_2.b(scope).cacheDir.path
}
