/*
 * Koin provider that reads the documentAppFolderName extra from the scoped DocumentsAppActivity's
 * intent. It falls back to an empty string when the intent or the extra is missing.
 */
package app.documents

import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FolderNameExtraProvider : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, params: ParametersHolder): String {
        val provider = scope.get<DocumentsAppActivity>()
        return provider.intent?.getStringExtra("documentAppFolderName") ?: ""
    }
}
