/*
 * Creates an EventBridge whose first argument is a Moshi JsonAdapter for LoginEvent, built from
 * the scoped Moshi instance. Its other dependency is resolved by type.
 */
package app.feed

import app.navigation.EventBridge
import app.json.LoginEvent
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ScriptMessageAdapterFactory : (Scope, ParametersHolder) -> EventBridge {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EventBridge = scope.run {
        val scriptMessageAdapter: JsonAdapter<LoginEvent> = get<Moshi>().adapter(LoginEvent::class.java)
        EventBridge(scriptMessageAdapter, get())
    }
}
