/*
 * Builds a CommentsAdapter from a Koin scope by resolving each constructor argument there. Five
 * arguments are the scoped CommentsFragment itself and one is that fragment's view lifecycle
 * owner, so the scope must provide that fragment and a RecyclerView.ItemDecoration.
 */
package app.feed

import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.home.news.CommentsAdapter
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommentsAdapterFactory : (Scope, ParametersHolder) -> CommentsAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CommentsAdapter = scope.run {
        // The unqualified get() calls infer their type from the parameter at the same position.
        // Reordering the arguments here therefore changes what gets resolved.
        CommentsAdapter(
            get(),
            get(),
            get(),
            get(),
            get(),
            get<CommentsFragment>(),
            get<CommentsFragment>(),
            get<CommentsFragment>(),
            get<CommentsFragment>().viewLifecycleOwner,
            get<CommentsFragment>(),
            get<RecyclerView.ItemDecoration>(),
            get(),
        )
    }
}
