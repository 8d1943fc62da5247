/*
 * Exposes the WebView WebStorage to dependency injection; getInstance returns the process-wide
 * singleton, so every resolution yields the same object.
 */
package app.di

import android.webkit.WebStorage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WebStorageDefinition : Function2<Scope, ParametersHolder, WebStorage> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WebStorage {
        return WebStorage.getInstance()
    } }
