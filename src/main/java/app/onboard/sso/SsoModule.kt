/*
 * Koin definitions for the SSO callback and web login screens, each bound to its activity's scope
 * so the instances live and close with that scope.
 */
package app.onboard.sso

import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackActivity
import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import app.json.WebLoginViewImpl
import app.json.WebLoginWebViewClient
import com.quaranix.messenger.android.feature.onboard.weblogin.LoginEventBridge
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginActivity
import com.quaranix.messenger.android.feature.onboard.weblogin.WebLoginViewModel
import org.koin.core.qualifier.named

val ssoModule = module {
    scope<ReceiveSsoCallbackActivity> {
        viewModel {
            // The seven arguments are each resolved by type from the graph, in constructor
            // parameter order.
            ReceiveSsoCallbackViewModel(get(), get(), get(), get(), get(), get(), get())
        }
    }

    // The web login screen: its view model, the WebView holder, its client and the JavaScript
    // bridge live as long as the WebLoginActivity scope.
    scope<WebLoginActivity> {
        viewModel {
            // Named qualifiers pick the MainScheduler and ApiScheduler definitions; the other
            // arguments resolve by type.
            WebLoginViewModel(get(), get(named("MainScheduler")), get(named("ApiScheduler")), get(), get(), get(), get(), get(), get(), get(), get())
        }
        scoped { WebLoginWebViewClient(get()) }
        // The named qualifier selects the JsonAdapterScriptMessage definition for the bridge.
        scoped { LoginEventBridge(get(), get(named("JsonAdapterScriptMessage"))) }
        scoped { WebLoginViewImpl(get(), get()) }
    }
}
