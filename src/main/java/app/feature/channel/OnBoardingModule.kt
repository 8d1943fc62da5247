/*
 * Koin module for onboarding: the view model, a new StringProvider per lookup, a loading dialog
 * living as long as OnBoardingActivity's scope, an empty scope for each fragment, and a single
 * TranslationsProvider.
 */
package app.feature.channel

import com.quaranix.messenger.android.feature.onboard.OnBoardingActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val onBoardingModule = module {
    viewModel(definition = loginViewModel)

    factory(definition = factoryDefinition)

    scope<OnBoardingActivity> {
        scoped(definition = loadingDialogDefinition) }

    // Each onboarding fragment gets its own (empty) scope
    scope<OnBoardingInitialFragment> { }
    scope<DomainFragment> { }
    scope<LoginFragment> { }
    scope<ChangePasswordFragment> { }

    single(definition = repositoryDefinition)
}
