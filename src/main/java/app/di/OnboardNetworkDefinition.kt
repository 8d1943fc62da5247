package app.di

import app.chat.storage.SessionPreferences
import app.crash.CrashProxy
import app.errors2.ErrorStateHandler
import app.firebase.CoyoFirebaseDataService
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.quaranix.messenger.android.io.network.TokenAuthenticator
import jk.a_2
import mk.b_2

/**
 * TokenAuthenticator takes the onboarding API, not CoyoApiInterface, as its api.
 */
private val OnboardNetworkDefinition = { scope: b_2, _: a_2 ->
            TokenAuthenticator(
                preferences = scope.c(SessionPreferences::class, null, null),
                api = scope.c(OnboardApiInterface::class, null, null),
                firebaseDataService = scope.c(CoyoFirebaseDataService::class, null, null),
                crashProxy = scope.c(CrashProxy::class, null, null),
                errorStateHandler = scope.c(ErrorStateHandler::class, null, null)
            )
        }
