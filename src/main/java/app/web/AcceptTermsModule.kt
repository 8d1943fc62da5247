/*
 * Registers Koin bindings for the terms screen: its view model, a web view client scoped to each
 * AcceptTermsActivity, and a HandshakeBridge built anew on every request.
 */
package app.web

import app.navigation.HandshakeBridge
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val termsModule = module {
    viewModel {
        // Only the scheduler is picked by qualifier; the other five arguments resolve by type.
        AcceptTermsViewModel(get(), get(named("ApiScheduler")), get(), get(), get(), get())
    }

    scope<AcceptTermsActivity> {
        scoped {
            TermsWebViewClient(
                get<AcceptTermsActivity>().cache,
                get<AcceptTermsActivity>().getViewModel<AcceptTermsViewModel>(
                    owner = { ViewModelOwner.from(get<AcceptTermsActivity>()) }
                )
            )
        }
    }

    factory {
        HandshakeBridge(get(named("JsonAdapterScriptMessage")))
    }
}
