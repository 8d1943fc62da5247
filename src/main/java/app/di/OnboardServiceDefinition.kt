/*
 * Builds an OnboardInteractor from the onboarding API interface and the session preferences, both
 * resolved from the scope.
 */
package app.di

import com.quaranix.messenger.android.io.api.OnboardApiInterface
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.repository.OnboardInteractor
import app.chat.storage.SessionPreferences

internal object OnboardServiceDefinition : (Scope, ParametersHolder) -> OnboardInteractor {

    /**
     * The arguments are passed in the order the constructor expects: the API first, then the
     * preferences. Neither lookup uses a qualifier.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): OnboardInteractor =
        OnboardInteractor(scope.get<OnboardApiInterface>() as OnboardApiInterface, scope.get<SessionPreferences>() as SessionPreferences)
}
