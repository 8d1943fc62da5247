/*
 * Creates the CoyoApiInterface service. A Retrofit builder gets Moshi and the "ApiScheduler"
 * scheduler, then takes the "TokenHttpClient" OkHttpClient, and then builds the service proxy.
 */
package app.di

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import io.reactivex.Scheduler
import org.koin.core.qualifier.named

internal val CoyoApiServiceDefinition: (Scope, ParametersHolder) -> CoyoApiInterface = { scope, _ ->

        val defaultClient = createRetrofitBuilder(
            moshi = scope.get<Moshi>(),
            scheduler = scope.get<Scheduler>(named("ApiScheduler"))
        )

        with(defaultClient) {
            // The client is set before build(), so the built service sends its calls through this
            // token client.
            client(
                scope.get<OkHttpClient>(named("TokenHttpClient"))
            )
            // create() returns a proxy that implements the interface from its declared methods.
            build().create(CoyoApiInterface::class.java)
        }
    }
