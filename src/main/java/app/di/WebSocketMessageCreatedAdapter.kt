package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketMessageCreatedResponse
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

/**
 * A Kotlin lambda function of the type (Scope, ParametersHolder) -> JsonAdapter<WebSocketMessageCreatedResponse>,
 * used to provide the Moshi adapter for WebSocketMessageCreatedResponse.
 */
val WebSocketMessageCreatedAdapter: Function2<Scope, ParametersHolder, JsonAdapter<WebSocketMessageCreatedResponse>> =
    { scope, _ ->
        scope.get<Moshi>()
            .adapter(WebSocketMessageCreatedResponse::class.java)
    }
