/*
 * Registers the channel list's Koin definitions in the DefaultChannelListFragment scope; they
 * resolve only from that scope, and nothing is created when the module loads.
 */
package channellist

import com.quaranix.messenger.android.CoyoApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

val channelModule = module(createdAtStart = false) {

    // Definitions bound to the scope of the channel list fragment
    scope<DefaultChannelListFragment> {

        viewModel(definition = ChannelListViewModelDefinition)

        factory<ChannelClickListener> { ChannelNavigatorDefinition(this, it) }

        // Named factories are built anew on each request and must be fetched with the same
        // qualifier; scoped entries keep one instance per fragment scope.
        factory(named("ChannelDivider"), definition = ChannelItemDecorationFactory())

        scoped(definition = ChannelsAdapterFactory())

        scoped(definition = ChannelListControllerFactory())

        factory(named("ChannelLayoutManager"), definition = ChannelLayoutManagerFactory())

        scoped(definition = ChannelRepositoryFactory())

        scoped(definition = ChannelSyncerFactory())
    }
}
