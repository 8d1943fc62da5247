package app.di

import app.feed.NewsFragment
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import jk.a_2
import mk.b_2

/**
 * requireContext throws if the resolved NewsFragment is not attached to a context.
 */
private val SmoothScrollLayoutManagerDefinition = { scope: b_2, _: a_2 ->
    SmootherScrollingLinearLayoutManager(
        context = scope.c<NewsFragment>(
            NewsFragment::class,
            null,
            null
        ).requireContext()
    )
}
