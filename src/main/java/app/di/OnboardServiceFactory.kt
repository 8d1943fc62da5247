package app.di

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.network.interceptors.SessionAuthInterceptor
import com.quaranix.messenger.android.io.api.OnboardApiInterface
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> SessionAuthInterceptor,
 * used to create a SessionAuthInterceptor instance.
 */
val OnboardServiceFactory: Function2<Scope, ParametersHolder, SessionAuthInterceptor> =
    { scope, _ ->
        SessionAuthInterceptor(
            sharedPrefsStorage = scope.get<SessionPreferences>(),
            onboardApiInterface = scope.get<OnboardApiInterface>(),
            viewModelErrorHandler = scope.get<ErrorStateHandler>()
        )
    }
