package app.di

import com.quaranix.messenger.android.io.model.receive.WebSocketChannelLeaveResponse
import com.squareup.moshi.Moshi
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WebSocketLeaveAdapterDefinition : Lambda<Any?>(2), Function2<Scope, ParametersHolder, Any?> {
    /**
     * Moshi adapter for WebSocketChannelLeaveResponse, built from the Moshi instance in the scope.
     */
    override fun invoke(scope2: Scope, param: ParametersHolder): Any? = resolveInScope(scope2, "\$this\$single", param, "it", Moshi::class.java, null, null).adapter(
        WebSocketChannelLeaveResponse::class.java
    )
}
