/*
 * Builds a TokenAuthenticator from the session preferences, the onboarding API service, the
 * Firebase data service, the CrashProxy and the error handler. This authenticator depends on the
 * onboarding service rather than the main API service.
 */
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
 * Every dependency is a required lookup and the parameters holder is ignored, so resolution fails
 * if any one of these five types has no definition.
 */
internal val OnboardNetworkDefinition = { scope: Scope, _: ParametersHolder ->
            TokenAuthenticator(
                sharedPrefsStorage = scope.get<SessionPreferences>(),
                onboardApiInterface = scope.get<OnboardApiInterface>(),
                coyoFirebaseDataService = scope.get<CoyoFirebaseDataService>(),
                crashProxy = scope.get<CrashProxy>(),
                errorHandler = scope.get<ErrorStateHandler>()
            )
        }
