package app.di

import app.navigation.DownloadHandler
import com.quaranix.messenger.android.CoyoApplication
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> DownloadHandler,
 * used to create a DownloadHandler instance with the application context.
 */
val ApplicationInfoFactory: Function2<Scope, ParametersHolder, DownloadHandler> =
    { _, _ -> DownloadHandler(CoyoApplication.instance) }
