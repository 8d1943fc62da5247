/*
 * Koin provider that reads the rootFolderId extra from the scoped DocumentsAppActivity's intent
 * and returns an empty string when the extra is absent.
 */
package app.documents

import com.quaranix.messenger.android.feature.apps.documents.DocumentsAppActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RootFolderIdExtraProvider : Function2<Scope, ParametersHolder, String> {

    override fun invoke(scope: Scope, params: ParametersHolder): String {
        val provider = scope.get<DocumentsAppActivity>()
        return provider.intent.getStringExtra("rootFolderId") ?: ""
    }
}
