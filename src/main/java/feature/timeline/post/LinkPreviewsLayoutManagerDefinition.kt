package feature.timeline.post

import android.app.Activity
import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import jk.a_2
import mk.b_2

/**
 * Link preview list layout: orientation 1 is vertical, not reversed.
 */
object LinkPreviewsLayoutManagerDefinition : (b_2, a_2) -> LinearLayoutManager {
    override fun invoke(scope: b_2, params: a_2): LinearLayoutManager =
        LinearLayoutManager(
            scope.c(Activity::class, null, null) as Context,
            1,
            false
        )
}
