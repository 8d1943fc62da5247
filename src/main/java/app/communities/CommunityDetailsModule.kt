package app.communities

import com.quaranix.messenger.android.feature.communities.CommunityDetailsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin module that builds the community details view model; every collaborator is resolved from
 * the graph.
 */
val communityDetailsModule = module {
    // Scoped to CommunityDetailsActivity, so the view model and anything resolved in this scope
    // live only as long as that activity's scope.
    scope<CommunityDetailsActivity> {
        viewModel(definition = CommunityDetailsViewModelFactory.viewModelFactory)
    }
}
