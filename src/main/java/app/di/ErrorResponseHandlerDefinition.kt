/*
 * Builds a ClientHeadersInterceptor from a fixed client version string, the error-response JSON
 * adapter bound under "JsonAdapterErrorResponse" and a header value read from a string resource,
 * so a Resources binding must be resolvable in the scope.
 */
package app.di

import app.network.interceptors.ClientHeadersInterceptor
import com.quaranix.messenger.android.io.model.receive.ErrorResponse
import com.squareup.moshi.JsonAdapter
import android.content.res.Resources
import com.quaranix.esa.engage.android.R
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ErrorResponseHandlerDefinition : Function2<Scope, ParametersHolder, ClientHeadersInterceptor> {
    override fun invoke(p1: Scope,
                        p2: ParametersHolder): ClientHeadersInterceptor {
        val jsonAdapter = p1.get<JsonAdapter<ErrorResponse>>(named("JsonAdapterErrorResponse"))
        return ClientHeadersInterceptor("5.1.0", jsonAdapter, p1.get<Resources>().getString(R.string.x_client_type_header))
    }
}
