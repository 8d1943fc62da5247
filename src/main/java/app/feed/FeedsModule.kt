/*
 * Declares the Koin definitions for the comments screen, all inside a scope keyed by the
 * CommentsFragment type: its CommentsViewModel plus an item decoration, layout managers, an
 * adapter, and repository and presenter objects.
 */
package app.feed

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The Koin module for everything related with the feeds.
 */
val FeedsModule = module {
    // scoped entries keep one instance for the life of each scope, while factory entries build a
    // new instance on every lookup.
    scope(TypeQualifier(CommentsFragment::class)) {
        viewModel<CommentsViewModel>(definition = NewsViewModelDefinition)
        scoped<RecyclerView.ItemDecoration>(definition = SpanCountDefinition)
        scoped<LinearLayoutManager>(definition = SmootherScrollingLayoutManagerDefinition)
        factory(definition = CommentsAdapterFactory)
        // The presenter is built from the comments fragment's context and view lifecycle.
        scoped(definition = CommentsRepositoryFactory)
        // The qualifier lets this LinearLayoutManager sit beside the unqualified one above, and
        // callers must ask with this name to get it.
        scoped<LinearLayoutManager>(named("CommentsLayoutManager"), ScrollingLayoutManagerFactory)
        factory(definition = CommentsPresenterFactory)
        factory(named("AttachmentsLayoutManager"), LinearLayoutManagerFactory)
        factory(definition = ApiRepositoryDefinition)
        scoped(definition = RepositoryFactory)
    }
}
