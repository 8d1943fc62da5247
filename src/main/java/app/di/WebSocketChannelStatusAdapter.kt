package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketChannelStatusUpdatedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> JsonAdapter<WebSocketChannelStatusUpdatedResponse>,
 * used to provide the Moshi adapter for WebSocketChannelStatusUpdatedResponse.
 */
val WebSocketChannelStatusAdapter: Function2<Scope, ParametersHolder, JsonAdapter<WebSocketChannelStatusUpdatedResponse>> =
    { scope, _ ->
        scope.get<Moshi>()
            .adapter(WebSocketChannelStatusUpdatedResponse::class.java)
    }
