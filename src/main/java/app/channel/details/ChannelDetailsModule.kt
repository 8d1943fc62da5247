/*
 * Registers, for each ChannelGroupDetailsActivity scope, the channel details and member-action
 * view models, the members adapter, and the channel id and group name read from the activity's
 * intent.
 */
package app.channel.details

import app.feature.password.ChannelDetailsViewModel
import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

internal val channelDetailsModule = module {
    scope<ChannelGroupDetailsActivity> {
        // The bind also lets this same definition be resolved when ChannelDetailsViewModel is
        // requested.
        viewModel(definition = GroupChannelViewModelFactory) bind ChannelDetailsViewModel::class
        viewModel(definition = ChannelMembersViewModelFactory)
        scoped(definition = ChannelMembersAdapterFactory)

        scoped(named("ChannelId"), definition = ChannelIdProvider)
        scoped(named("GroupName"), definition = GroupNameProvider)
    }
}
