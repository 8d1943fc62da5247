/*
 * Builds the layout manager for the link-preview list with orientation 1. It resolves its context
 * through Activity::class, whereas the attachments manager uses CreateTimelineItemActivity::class.
 */
package feature.timeline.post

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LinkPreviewsLayoutManagerDefinition : (Scope, ParametersHolder) -> LinearLayoutManager {
    override fun invoke(scope: Scope, params: ParametersHolder): LinearLayoutManager =
        LinearLayoutManager(
            scope.get(Activity::class, null, null) as Context,
            1,
            false
        )
}
