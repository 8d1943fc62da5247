/*
 * Wraps the error-response JSON adapter bound under "JsonAdapterErrorResponse" in an
 * ErrorResponseInterceptor. ClientHeadersInterceptor's definition resolves the same qualifier, so
 * both parse errors through one adapter binding.
 */
package app.di

import app.network.interceptors.ErrorResponseInterceptor
import com.quaranix.messenger.android.io.model.receive.ErrorResponse
import com.squareup.moshi.JsonAdapter
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

class ErrorResponseParserDefinition : Function2<Scope, ParametersHolder, ErrorResponseInterceptor> {
    override fun invoke(p1: Scope,
                        p2: ParametersHolder): ErrorResponseInterceptor {
        val jsonAdapter = p1.get<JsonAdapter<ErrorResponse>>(named("JsonAdapterErrorResponse"))
        return ErrorResponseInterceptor(jsonAdapter)
    }
}
