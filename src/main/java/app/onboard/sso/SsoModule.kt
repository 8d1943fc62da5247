package app.onboard.sso

import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackActivity
import com.quaranix.messenger.android.feature.onboard.sso.ReceiveSsoCallbackViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Registers the SSO callback view model so it lives only as long as a ReceiveSsoCallbackActivity
 * scope.
 */
val ssoModule = module {
    scope<ReceiveSsoCallbackActivity> {
        viewModel {
            // Seven constructor dependencies, each resolved by type from the Koin graph; order
            // must match the constructor.
            ReceiveSsoCallbackViewModel(get(), get(), get(), get(), get(), get(), get())
        }
    }
}
