/*
 * Creates the SmootherScrollingLinearLayoutManager using the context of the NewsFragment found in
 * the resolving scope.
 */
package app.di

import app.feed.NewsFragment
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * requireContext() throws IllegalStateException if the fragment is not attached, so this must be
 * resolved while it is attached.
 */
internal val SmoothScrollLayoutManagerDefinition = { scope: Scope, _: ParametersHolder ->
    SmootherScrollingLinearLayoutManager(
        context = scope.get<NewsFragment>().requireContext()
    )
}
