package app.di

import app.chat.storage.SessionPreferences
import app.crash.CrashProxy
import app.errors2.ErrorStateHandler
import app.firebase.CoyoFirebaseDataService
import app.network.interceptors.TokenAuthInterceptor
import com.quaranix.messenger.android.io.network.TokenRefresher
import jk.a_2
import mk.b_2

/**
 * Builds the TokenAuthInterceptor. Its five dependencies are required lookups, and none of them
 * takes a qualifier.
 */
private val ApiDataSourceDefinition = { scope: b_2, _: a_2 ->
    TokenAuthInterceptor(
        preferences = scope.c(SessionPreferences::class, null, null),
        firebaseDataService = scope.c(CoyoFirebaseDataService::class, null, null),
        tokenRefresher = scope.c(TokenRefresher::class, null, null),
        crashProxy = scope.c(CrashProxy::class, null, null),
        errorStateHandler = scope.c(ErrorStateHandler::class, null, null)
    )
}
