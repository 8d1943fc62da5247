package app.di

import app.chat.storage.SessionPreferences
import app.crash.CrashProxy
import app.errors2.ErrorStateHandler
import app.firebase.CoyoFirebaseDataService
import app.network.interceptors.TokenAuthInterceptor
import com.quaranix.messenger.android.io.network.TokenRefresher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the TokenAuthInterceptor. Its five dependencies are required lookups, and none of them
 * takes a qualifier.
 */
private val ApiDataSourceDefinition = { scope: Scope, _: ParametersHolder ->
    TokenAuthInterceptor(
        preferences = scope.get(SessionPreferences::class, null, null),
        firebaseDataService = scope.get(CoyoFirebaseDataService::class, null, null),
        tokenRefresher = scope.get(TokenRefresher::class, null, null),
        crashProxy = scope.get(CrashProxy::class, null, null),
        errorStateHandler = scope.get(ErrorStateHandler::class, null, null)
    )
}
