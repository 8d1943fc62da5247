/*
 * Creates the OnboardApiInterface service the same way as the main API service: Moshi and the
 * "ApiScheduler" scheduler go into the builder, followed by the "OnboardHttpClient" OkHttpClient.
 */
package app.di

import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.squareup.moshi.Moshi
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import io.reactivex.Scheduler
import org.koin.core.qualifier.named

internal val OnboardApiServiceDefinition: (Scope, ParametersHolder) -> OnboardApiInterface = { scope, _ ->

        val defaultClient = createRetrofitBuilder(
            moshi = scope.get<Moshi>(),
            scheduler = scope.get<Scheduler>(named("ApiScheduler"))
        )

        with(defaultClient) {
            // The client is set before build(), so onboarding calls use this client rather than
            // the token client.
            client(
                scope.get<OkHttpClient>(named("OnboardHttpClient"))
            )
            // create() returns a proxy that implements the onboarding interface from its declared
            // methods.
            build().create(OnboardApiInterface::class.java)
        }
    }
