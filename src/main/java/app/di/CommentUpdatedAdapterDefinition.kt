/*
 * Supplies Koin with a Moshi JsonAdapter for CommentWebSocketResponse.Updated, built by whatever
 * Moshi the scope resolves, so adapters registered on that Moshi also shape how Updated is read
 * and written.
 */
package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketResponse.CommentWebSocketResponse.Updated
import com.squareup.moshi.Moshi
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import com.squareup.moshi.JsonAdapter

class CommentUpdatedAdapterDefinition : Lambda<JsonAdapter<Updated>>(2), Function2<Scope, ParametersHolder, JsonAdapter<Updated>> {

    override fun invoke(scope: Scope, params: ParametersHolder): JsonAdapter<Updated> =
        scope.get<Moshi>().adapter(Updated::class.java)

    companion object {
        val instance = CommentUpdatedAdapterDefinition()
    }
}
