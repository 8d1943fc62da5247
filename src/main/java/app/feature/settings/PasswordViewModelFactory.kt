package app.feature.settings

import app.settings.AppLockTimeOutDelegate
import app.ui2.LogoutManager
import app.errors2.ErrorStateHandler
import app.repository2.TranslationsProvider
import app.chat.storage.SessionPreferences
import app.security.PasswordComplexity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the view model for SecurityFragment's scope; the navigator comes from the fragment
 * instance registered in that scope.
 */
@JvmSuppressWildcards
internal object SecurityPasswordViewModelFactory : Function2<Scope, ParametersHolder, PasswordViewModel> {
    override fun invoke(
        scope: Scope,
        scopeHolder: ParametersHolder,
    ): PasswordViewModel
        = PasswordViewModel(
        sharedPrefsStorage = scope.get<SessionPreferences>(),
        passwordComplexity = PasswordComplexity(),
        logoutHandler = scope.get<LogoutManager>(),
        appNavigator = scope.get<SecurityFragment>().navigator,
        appLockTimeoutHandler = scope.get<AppLockTimeOutDelegate>(),
        errorStateHandler = scope.get<ErrorStateHandler>(),
        translationProvider = scope.get<TranslationsProvider>()
    )
}
