package app.di

import com.quaranix.messenger.android.io.api.OnboardApiInterface
import com.squareup.moshi.Moshi
import hi.c0_2
import jk.a_2
import mk.b_2
import pd.n_2
import app.analytics.k5_2

/**
 * Same builder setup as the main API, but it sets the "OnboardHttpClient" client.
 */
private val OnboardApiServiceDefinition: (b_2, a_2) -> OnboardApiInterface = { scope, _ ->

        val defaultClient = NetworkModules.provideBaseRetrofitBuilder(
            moshi = scope.c(Moshi::class, null, null),
            scheduler = scope.c(n_2::class, k5_2.d("ApiScheduler"), null)
        )

        with(defaultClient) {
            // The client is set before build, so the Retrofit instance uses the onboarding client.
            client(
                scope.c<c0_2>(
                    c0_2::class,
                    k5_2.d("OnboardHttpClient"),
                    null
                )
            )
            // Creates the OnboardApiInterface, which TokenAuthenticator takes as its api.
            build().create(OnboardApiInterface::class.java)
        }
    }
