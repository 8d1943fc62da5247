package app.di

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import io.reactivex.Scheduler
import org.koin.core.qualifier.named

/**
 * Uses the base Retrofit builder with the shared Moshi and the "ApiScheduler" scheduler.
 */
private val CoyoApiServiceDefinition: (Scope, ParametersHolder) -> CoyoApiInterface = { scope, _ ->

        val defaultClient = NetworkModules.provideBaseRetrofitBuilder(
            moshi = scope.get(Moshi::class, null, null),
            scheduler = scope.get(Scheduler::class, named("ApiScheduler"), null)
        )

        with(defaultClient) {
            // Sets the "TokenHttpClient" client before build, so requests from this service go
            // through it.
            client(
                scope.c<OkHttpClient>(
                    OkHttpClient::class,
                    named("TokenHttpClient"),
                    null
                )
            )
            // Must come after client(...), since build uses whatever client is set at that point.
            build().create(CoyoApiInterface::class.java)
        }
    }
