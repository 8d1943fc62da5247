/*
 * A Koin definition that reads the "hideDownloadButton" boolean extra from the scoped
 * FileDetailsActivity. Bundle.getBoolean gives false when the key is absent.
 */
package app.feature.fileDetails

import com.quaranix.messenger.android.feature.fileDetails.FileDetailsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as Scope2

val HideDownloadButtonProvider : (Scope2, ParametersHolder) -> Boolean = { scoped, _ ->
    when (val it = scoped.get<FileDetailsActivity>()) {
        else -> it.intent.extras?.getBoolean("hideDownloadButton") as Boolean
    }
}
