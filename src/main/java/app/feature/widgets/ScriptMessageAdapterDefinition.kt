/*
 * Builds an EventBridge from the scope's JsonAdapter named JsonAdapterScriptMessage and its
 * FeatureManager. The module registers it as a factory, so every request gets a new bridge.
 */
package app.feature.widgets

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import app.navigation.EventBridge
import com.squareup.moshi.JsonAdapter
import app.navigation2.FeatureManager

object ScriptMessageAdapterDefinition : (Scope, ParametersHolder) -> EventBridge {

    override fun invoke(scope: Scope, parameters: ParametersHolder): EventBridge =
        EventBridge(
            scope.get(JsonAdapter::class, named("JsonAdapterScriptMessage"), null),
            scope.get<FeatureManager>(FeatureManager::class, null, null)
        )
}
