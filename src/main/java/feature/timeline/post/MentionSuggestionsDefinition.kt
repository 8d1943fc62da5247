/*
 * Creates a ToastPresenter around the activity, cast to Context, each time the scope resolves this
 * definition's entry.
 */
package feature.timeline.post

import android.content.Context
import app.ui.ToastPresenter
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object MentionSuggestionsDefinition : (Scope, ParametersHolder) -> ToastPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ToastPresenter =
        ToastPresenter(
            scope.get(CreateTimelineItemActivity::class, null, null) as Context
        )
}
