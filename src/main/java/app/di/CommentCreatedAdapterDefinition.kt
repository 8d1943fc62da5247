/*
 * Koin definition that supplies a Moshi JsonAdapter for CommentWebSocketResponse.Created, taken
 * from the Moshi in the scope so that instance's custom adapters apply. Moshi caches adapters per
 * type, so repeated calls stay cheap.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse.Created
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.JsonAdapter

class CommentCreatedAdapterDefinition : Lambda<JsonAdapter<Created>>(2), Function2<Scope, ParametersHolder, JsonAdapter<Created>> {

    override fun invoke(scope: Scope, params: ParametersHolder): JsonAdapter<Created> =
        scope.get<Moshi>().adapter(Created::class.java)

    companion object {
        val instance = CommentCreatedAdapterDefinition()
    }
}
