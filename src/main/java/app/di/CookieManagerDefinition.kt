package app.di

import android.webkit.CookieManager
import jk.ParametersHolder
import mk.Scope

/**
 * Returns the process-wide WebView CookieManager singleton, not a new instance.
 */
object CookieManagerDefinition : Function2<Scope, ParametersHolder, CookieManager> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CookieManager {
        return CookieManager.getInstance()
    } }
