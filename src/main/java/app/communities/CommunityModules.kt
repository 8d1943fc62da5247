/*
 * Registers a Koin module whose definitions live in the scope of a CommunitiesListFragment, so
 * each fragment gets its own instances. The list type string is read from the fragment's
 * arguments. The view model, list, adapter, layout manager and item decorations are built from it
 * and shared within that scope.
 */
package app.communities

import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.communities.CommunitiesAdapter
import com.quaranix.messenger.android.io.persistence.data.CommunityLocalType
import app.core.dpToPxInt
import app.ui.decoration.BottomItemDecoration
import app.ui.decoration.ContactsConfig
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val communityModule = module {

    scope<CommunitiesListFragment> {

        scoped<String>(named("communityLocalType")) {
            val args = get<CommunitiesListFragment>().arguments
            // Falls back to the ALL type's name when the fragment has no arguments or no such key.
            args?.getString("communityLocalType") ?: CommunityLocalType.ALL.name
        }

        viewModel(definition = CommunityDetailsViewModelDefinition)
        // Adapter, data source and layout manager come from their definitions, so they are
        // rebuilt per fragment scope.
        scoped(definition = CommunitiesListDefinition)
        scoped(definition = CommunitiesAdapterDefinition)
        scoped<LinearLayoutManager>(definition = LayoutManagerDefinition)
        // Spacings are given in dp and converted to pixels when the scope first creates the
        // decoration.
        scoped { BottomItemDecoration(8.dpToPxInt(), 16.dpToPxInt(), false) }

        scoped { ContactsConfig(16.dpToPxInt(), true) }
    }
}
