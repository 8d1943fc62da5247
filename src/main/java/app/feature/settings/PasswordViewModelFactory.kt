/*
 * Builds the PasswordViewModel for the security screen by pulling its collaborators from the Koin
 * scope it is invoked with. Each call creates a new Encryption instance, while everything else is
 * looked up in the scope.
 */
package app.feature.settings

import app.settings.AppLockTimeOutDelegate
import app.ui2.LogoutManager
import app.errors2.ErrorStateHandler
import app.repository2.TranslationsProvider
import app.chat.storage.SessionPreferences
import app.encryption.Encryption
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

@JvmSuppressWildcards
internal object SecurityPasswordViewModelFactory : Function2<Scope, ParametersHolder, PasswordViewModel> {
    override fun invoke(
        scope: Scope,
        scopeHolder: ParametersHolder,
    ): PasswordViewModel
        = PasswordViewModel(
        sharedPrefsStorage = scope.get<SessionPreferences>(),
        encryption = Encryption(),
        logoutUseCase = scope.get<LogoutManager>(),
        navigator = scope.get<SecurityFragment>().appNavigator,
        appLockTimeOutDelegate = scope.get<AppLockTimeOutDelegate>(),
        errorHandler = scope.get<ErrorStateHandler>(),
        translationsRepository = scope.get<TranslationsProvider>()
    )
}
