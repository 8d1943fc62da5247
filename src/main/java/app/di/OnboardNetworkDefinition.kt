package app.di

import app.chat.storage.SessionPreferences
import app.crash.CrashProxy
import app.errors2.ErrorStateHandler
import app.firebase.CoyoFirebaseDataService
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.network.TokenAuthenticator
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * TokenAuthenticator takes the onboarding API, not CoyoApiInterface, as its api.
 */
private val OnboardNetworkDefinition = { scope: Scope, _: ParametersHolder ->
            TokenAuthenticator(
                preferences = scope.get(SessionPreferences::class, null, null),
                api = scope.get(OnboardApiInterface::class, null, null),
                firebaseDataService = scope.get(CoyoFirebaseDataService::class, null, null),
                crashProxy = scope.get(CrashProxy::class, null, null),
                errorStateHandler = scope.get(ErrorStateHandler::class, null, null)
            )
        }
