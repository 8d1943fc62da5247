package app.di

import app.navigation.DownloadHandler
import com.quaranix.messenger.android.CoyoApplication
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationStoreDefinition : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, params: ParametersHolder): Any {
        // Takes the application from CoyoApplication.instance(), not from the scope.
        return DownloadHandler(CoyoApplication.instance())
    }
}
