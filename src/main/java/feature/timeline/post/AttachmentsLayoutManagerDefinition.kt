/*
 * Builds the layout manager for the attachments list from the activity in the scope, with
 * orientation 0 and no reverse layout; the link-preview list's manager differs only in passing 1.
 */
package feature.timeline.post

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AttachmentsLayoutManagerDefinition : (Scope, ParametersHolder) -> LinearLayoutManager {
    override fun invoke(scope: Scope, params: ParametersHolder): LinearLayoutManager =
        LinearLayoutManager(
            scope.get(CreateTimelineItemActivity::class, null, null) as Context,
            0,
            false
        )
}
