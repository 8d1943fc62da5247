package app.channel.attachments

import androidx.recyclerview.widget.GridLayoutManager

import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.qualifier.named

/**
 * Declares the definitions scoped to ChannelAttachmentsActivity: a factory view model, and single
 * instances of the channel id, adapter and layout manager.
 */
object ChannelMediaModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        val activity = TypeQualifier(ChannelAttachmentsActivity::class)
        module.scope(activity) {

        // View model definition, so each new owner gets its own view model.
        viewModel<ChannelMediaViewModel>(definition = ChannelMediaViewModelDefinition)
        // The qualifier of the channel id
        val channelIdQualifier = named("channelId")

        // Scoped within the activity scope, so the intent is read once per scope.
        scoped<String>(channelIdQualifier, ChannelIdDefinition)

        scoped<AttachmentsAdapter>(definition = AttachmentsAdapterDefinition)

        scoped<GridLayoutManager>(definition = LayoutManagerDefinition)
        }
    }
}
