/*
 * Koin definition that resolves the timeline title from the fragment's senderName argument.
 */
package app.timeline

import android.content.res.Resources
import com.quaranix.esa.engage.android.R
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SenderNameResolver : (Scope, ParametersHolder) -> String {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): String = with(p1) {
        val bundle = get<TimelineFragment>().arguments
        val name = bundle?.getString("senderName")

        // A null, empty or whitespace-only name falls back to the localized timeline_title string.
        return name.takeIf { it.isNullOrBlank().not() } ?: get<Resources>().getString(R.string.timeline_title)
    }
}
