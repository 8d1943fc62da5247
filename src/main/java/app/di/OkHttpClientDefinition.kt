package app.di

import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class OkHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient>
{
    override fun invoke(p1: Scope, p2: ParametersHolder): OkHttpClient {

        // Adds the error-response handling to the shared builder, then builds the client.
        return p1.get<OkHttpClient.Builder>()
            .addInterceptor(ErrorResponses(p1))
            .build()
    }
}
