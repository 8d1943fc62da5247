/*
 * Exposes the WebView CookieManager to dependency injection; getInstance returns the process-wide
 * singleton, so every resolution yields the same object.
 */
package app.di

import android.webkit.CookieManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CookieManagerDefinition : Function2<Scope, ParametersHolder, CookieManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CookieManager {
        return CookieManager.getInstance()
    } }
