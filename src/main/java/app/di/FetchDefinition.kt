/*
 * Configures and returns a Fetch download manager whose HTTP requests go through the OkHttpClient
 * registered as "TokenHttpClient".
 */
package app.di

import org.koin.android.ext.koin.androidApplication
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import org.koin.core.qualifier.named
import com.tonyodev.fetch2okhttp.OkHttpDownloader

object FetchDefinition : Function2<Scope, ParametersHolder, Fetch> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): Fetch {
        // The application context comes from Koin, so Koin must have been started with an Android
        // context.
        val context = scope.androidApplication()
        // With these settings, auto-start is disabled, state is kept under its own namespace, at
        // most five downloads run at once, progress is reported every 200 ms and library logging
        // is on.
        val fetchConfiguration = FetchConfiguration.Builder(context)
                .enableAutoStart(false)
                .setNamespace("LibGlobalFetchLib")
                .setHttpDownloader(
                        OkHttpDownloader(
                                scope.get<OkHttpClient>(named("TokenHttpClient")),
                        )
                )
                .setDownloadConcurrentLimit(5)
                .setProgressReportingInterval(200)
                .enableLogging(true)
                .build()
        return Fetch.getInstance(fetchConfiguration)
        } }
