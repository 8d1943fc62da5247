/*
 * Koin definition whose every invocation creates a new default WebChromeClient with no overrides.
 */
package app.timeline2

import android.webkit.WebChromeClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val WebChromeClientDefinition: Scope.(ParametersHolder) -> WebChromeClient = {
    WebChromeClient()
}
