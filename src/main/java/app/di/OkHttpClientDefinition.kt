package app.di

import hd.e_2.a_2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class OkHttpClientDefinition : Function2<Scope, ParametersHolder, Any>
{
    override fun invoke(p1: Scope, p2: ParametersHolder): Any {

        // Adds the error-response handling to the shared builder, then builds the client.
        return p1.get<a_2>()
            .a(ErrorResponses(p1))
            .build()
    }
}
