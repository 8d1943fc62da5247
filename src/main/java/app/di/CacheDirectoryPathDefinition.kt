/*
 * Returns the path of the Android context's cache directory as a plain String.
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val CacheDirectoryPathDefinition = { scope: Scope, _: ParametersHolder ->
    scope.androidContext().cacheDir.path
}
