package app.di

import app.core.ContactHelper
import com.quaranix.messenger.android.CoyoApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import app.service.AppContextService

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> AppContextService,
 * used to create an AppContextService instance with the application context.
 */
val AppContextServiceFactory: Function2<Scope, ParametersHolder, AppContextService> =
    { scope, _ ->
        AppContextService(
            context = CoyoApplication.instance,
            contactHelper = scope.get<ContactHelper>()
        )
    }
