package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketChannelUpdatedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> JsonAdapter<WebSocketChannelUpdatedResponse>,
 * used to provide the Moshi adapter for WebSocketChannelUpdatedResponse.
 */
val WebSocketChannelUpdatedAdapter: Function2<Scope, ParametersHolder, JsonAdapter<WebSocketChannelUpdatedResponse>> =
    { scope, _ ->
        scope.get<Moshi>()
            .adapter(WebSocketChannelUpdatedResponse::class.java)
    }
