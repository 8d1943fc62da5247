/*
 * Supplies a Moshi JSON adapter for ErrorResponse, built from the single Moshi instance resolved
 * in the scope.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.ErrorResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object ErrorResponseAdapterDefinition : (Scope, ParametersHolder) -> JsonAdapter<ErrorResponse> {

    override fun invoke(scope: Scope, params: ParametersHolder): JsonAdapter<ErrorResponse> {
        // Adapters and factories registered on this Moshi instance also apply to the fields of
        // ErrorResponse.
        val moshi = scope.get<Moshi>() as Moshi
        return moshi.adapter(ErrorResponse::class.java)
    }
}
