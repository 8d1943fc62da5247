package feature.timeline.post

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import jk.a_2
import mk.b_2

/**
 * Attachments list layout: orientation 0 is horizontal, not reversed.
 */
object AttachmentsLayoutManagerDefinition : (b_2, a_2) -> LinearLayoutManager {
    override fun invoke(scope: b_2, params: a_2): LinearLayoutManager =
        LinearLayoutManager(
            scope.c(CreateTimelineItemActivity::class, null, null) as Context,
            0,
            false
        )
}
