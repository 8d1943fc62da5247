package app.timeline

import androidx.fragment.app.Fragment
import app.model.News
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.io.model.receive.TargetTypeEnum

/**
 * Opens what a timeline item points at: a shared blog article as news, anything else as the
 * timeline item's details.
 */
@Suppress("UNUSED_PARAMETER")
fun AppNavigator.openTarget(fragment: Fragment, targetType: TargetTypeEnum, targetId: String) {
    when (targetType) {
        TargetTypeEnum.BLOG_ARTICLE -> openNews(News(id = targetId))
        else -> openTimelineItem(targetId)
    }
}
