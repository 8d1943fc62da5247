package app.di

import com.quaranix.messenger.android.io.api.CoyoApiInterface
import com.squareup.moshi.Moshi
import hi.c0_2
import jk.a_2
import mk.b_2
import pd.n_2
import app.analytics.k5_2

/**
 * Uses the base Retrofit builder with the shared Moshi and the "ApiScheduler" scheduler.
 */
private val CoyoApiServiceDefinition: (b_2, a_2) -> CoyoApiInterface = { scope, _ ->

        val defaultClient = NetworkModules.provideBaseRetrofitBuilder(
            moshi = scope.c(Moshi::class, null, null),
            scheduler = scope.c(n_2::class, k5_2.d("ApiScheduler"), null)
        )

        with(defaultClient) {
            // Sets the "TokenHttpClient" client before build, so requests from this service go
            // through it.
            client(
                scope.c<c0_2>(
                    c0_2::class,
                    k5_2.d("TokenHttpClient"),
                    null
                )
            )
            // Must come after client(...), since build uses whatever client is set at that point.
            build().create(CoyoApiInterface::class.java)
        }
    }
