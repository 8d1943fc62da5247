/*
 * A Koin definition that reads the FileItem stored under the "file" extra of the
 * FileDetailsActivity resolved from the scope, and ignores the parameters.
 */
package app.feature.fileDetails

import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

val FileArgumentProvider: (Scope2, ParametersHolder) -> FileItem = { scoped, _ ->
    when (val it = scoped.get<FileDetailsActivity>()) {
        else -> it.intent.extras?.getSerializable("file") as FileItem
    }
}
