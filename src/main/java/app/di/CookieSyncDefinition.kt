/*
 * Creates a WebViewSessionInjector from three dependencies resolved in the Koin scope:
 * SessionPreferences, the WebView CookieManager and CoyoApiInterface, passed in that constructor
 * order.
 */
package app.di

import android.webkit.CookieManager
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import webview.session.WebViewSessionInjector

fun CookieSyncDefinition(scope: Scope, params: ParametersHolder): WebViewSessionInjector {
    return WebViewSessionInjector(scope.get<SessionPreferences>(), scope.get<CookieManager>(), scope.get<CoyoApiInterface>())
}
