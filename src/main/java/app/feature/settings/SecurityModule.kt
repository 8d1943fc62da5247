/*
 * Registers the security feature's Koin definitions. The fragment scope gets the named
 * PasswordViewModel built by the factory, and the activity scope gets a scoped string.
 */
package app.feature.settings

import com.quaranix.messenger.android.feature.settings.password.SecurityActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object SecurityModule {

    val securityModule = module {
        scope<SecurityFragment> {
            viewModel<PasswordViewModel>(named("SecurityPasswordViewModel"), SecurityPasswordViewModelFactory)
        }

        scope<SecurityActivity> {
            scoped<String>(definition = EmptyStringScopeDefinition)
        }
    }
}
