/*
 * Builds the DownloadHandler that the news scope registers as a factory, creating a new handler on
 * each resolution.
 */
package app.di

import app.navigation.DownloadHandler
import com.quaranix.messenger.android.CoyoApplication
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ApplicationStoreDefinition : Lambda<DownloadHandler>(2), Function2<Scope, ParametersHolder, DownloadHandler> {
    /**
     * Neither the scope nor the parameters are read, so the static application instance must
     * already be available whenever this runs.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): DownloadHandler {
        // Takes the application from CoyoApplication.instance, not from the scope.
        return DownloadHandler(CoyoApplication.instance)
    }
}
