/*
 * Koin provider that reads the senderId extra from the scoped DocumentsAppActivity's intent, with
 * an empty string as the fallback when the extra is missing.
 */
package app.documents

import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SenderIdExtraProvider : Function2<Scope, ParametersHolder, String> {

    override fun invoke(scope: Scope, params: ParametersHolder): String {
        val provider = scope.get<DocumentsAppActivity>()
        return provider.intent.getStringExtra("senderId") ?: ""
    }
}
