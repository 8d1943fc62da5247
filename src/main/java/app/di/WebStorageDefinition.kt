package app.di

import android.webkit.WebStorage
import jk.ParametersHolder
import mk.Scope

/**
 * Returns the process-wide WebView WebStorage singleton.
 */
object WebStorageDefinition : Function2<Scope, ParametersHolder, WebStorage> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): WebStorage {
        return WebStorage.getInstance()
    } }
