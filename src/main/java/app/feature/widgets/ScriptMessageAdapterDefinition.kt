package app.feature.widgets

import app.navigation.EventBridge
import com.squareup.moshi.JsonAdapter
import app.navigation2.FeatureManager
import app.analytics.k5_2

object ScriptMessageAdapterDefinition : (mk.b_2, jk.a_2) -> EventBridge {

    override fun invoke(scope: mk.b_2, parameters: jk.a_2): EventBridge =
        EventBridge(
            scope.c(JsonAdapter::class, k5_2.d("JsonAdapterScriptMessage"), null),
            scope.c(FeatureManager::class, null, null)
        )
}
