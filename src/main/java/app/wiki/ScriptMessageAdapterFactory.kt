package app.wiki

import app.analytics.QualifierFactory
import app.navigation.EventBridge
import app.navigation2.FeatureManager
import com.squareup.moshi.JsonAdapter
import org.koin.core.scope.Scope

/**
 * Koin factory that builds an EventBridge from the scope; the parameters are not used.
 */
object ScriptMessageAdapterFactory : (Scope, jk.a_2) -> EventBridge {
    override fun invoke(scope: Scope, parameters: jk.a_2): EventBridge {
        // Only the adapter registered under the "JsonAdapterScriptMessage" qualifier is resolved,
        // not any unqualified JsonAdapter.
        val adapter = scope.get<JsonAdapter<ScriptMessage<*>>>(QualifierFactory.named("JsonAdapterScriptMessage"))
        val featureManager = scope.get<FeatureManager>()
        return EventBridge(adapter, featureManager)
    }
}
