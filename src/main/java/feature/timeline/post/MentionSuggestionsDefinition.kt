package feature.timeline.post

import android.content.Context
import app.ui.ToastPresenter
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import jk.a_2
import mk.b_2

/**
 * Builds a ToastPresenter from the activity as its Context, bound below under ToastShower.
 */
object MentionSuggestionsDefinition : (b_2, a_2) -> ToastPresenter {
    override fun invoke(scope: b_2, params: a_2): ToastPresenter =
        ToastPresenter(
            scope.c(CreateTimelineItemActivity::class, null, null) as Context
        )
}
