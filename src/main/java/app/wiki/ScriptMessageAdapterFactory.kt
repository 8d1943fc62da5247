/*
 * Builds an EventBridge from the scope's JSON adapter for LoginEvent and its FeatureManager. The
 * parameters are not read.
 */
package app.wiki

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.navigation.EventBridge
import app.navigation2.FeatureManager
import com.squareup.moshi.JsonAdapter
import app.json.LoginEvent
import org.koin.core.scope.Scope

object ScriptMessageAdapterFactory : (Scope, ParametersHolder) -> EventBridge {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventBridge {
        // The adapter is looked up by qualifier, so the scope needs a binding under exactly this
        // name.
        val adapter = scope.get<JsonAdapter<LoginEvent>>(named("JsonAdapterScriptMessage"))
        val featureManager = scope.get<FeatureManager>()
        return EventBridge(adapter, featureManager)
    }
}
