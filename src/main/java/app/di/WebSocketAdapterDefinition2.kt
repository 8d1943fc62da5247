/*
 * Returns a Moshi JsonAdapter for WebSocketBaseResponse, typed as JsonAdapter<*>, so callers must
 * cast it to read that type.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketBaseResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

fun WebSocketAdapterDefinition2(scope: Scope, params: ParametersHolder): JsonAdapter<*> {
    val resolveInScope = scope.get<Moshi>()
    return (resolveInScope as Moshi).adapter(WebSocketBaseResponse::class.java)
}
