/*
 * Koin definition whose every invocation creates a new default WebViewClient.
 */
package app.timeline2

import android.webkit.WebViewClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WebViewClientDefinition: Scope.(ParametersHolder) -> WebViewClient = {
    WebViewClient()
}
