package app.channel.details2

import org.koin.core.qualifier.named
import app.feature.password.ChannelDetailsViewModel
import app.feature.password.ChannelMemberActionsViewModel
import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier

/**
 * Registers the channel details definitions inside a scope named after
 * ChannelSingleDetailsActivity.
 */
object ChannelModuleBlock : Function1<Module, Unit> {
    override fun invoke(module: Module) {
        // definitions scoped to ChannelSingleDetailsActivity
        val scopeQualifier = TypeQualifier(ChannelSingleDetailsActivity::class)
        module.scope(scopeQualifier) {

        // View model definitions build a new view model on every lookup.
        viewModel<ChannelDetailsViewModel>(definition = ChannelViewModelFactory)

        viewModel<ChannelMemberActionsViewModel>(definition = ChannelSettingsViewModelFactory)

        // Scoped definitions are created once and reused for the life of the scope, so the adapter
        // and channel id stay fixed.
        scoped<ChannelMembersAdapter>(definition = ChannelMembersAdapterFactory)

        // Must match the qualifier used when ChannelViewModelFactory resolves the channel id.
        val channelIdQualifier = named("ChannelId")
        scoped<String>(channelIdQualifier, ChannelIdFactory)
        }
    }
}
