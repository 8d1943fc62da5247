/*
 * Builds a TokenAuthInterceptor from five dependencies taken from the resolving scope. The
 * parameters holder is ignored, so each instance depends only on what the scope already defines.
 */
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
 * Every lookup uses scope.get, so if any one of the five types has no definition, resolution fails
 * instead of passing null.
 */
internal val ApiDataSourceDefinition = { scope: Scope, _: ParametersHolder ->
    TokenAuthInterceptor(
        sharedPrefsStorage = scope.get<SessionPreferences>(),
        firebaseDataService = scope.get<CoyoFirebaseDataService>(),
        tokenRefresher = scope.get<TokenRefresher>(),
        crashProxy = scope.get<CrashProxy>(),
        errorHandler = scope.get<ErrorStateHandler>()
    )
}
