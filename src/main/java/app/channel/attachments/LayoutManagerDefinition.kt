/*
 * Creates the two-column grid layout manager for the attachments list.
 */
package app.channel.attachments

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.recyclerview.widget.GridLayoutManager


import com.quaranix.messenger.android.feature.channel.media.ChannelAttachmentsActivity

object LayoutManagerDefinition : (Scope, ParametersHolder) -> GridLayoutManager {
    override fun invoke(scope: Scope, params: ParametersHolder): GridLayoutManager {
        // The activity has to be passed as the first injection parameter because it serves as the
        // layout manager's context.
        val activity = params.elementAt<ChannelAttachmentsActivity>(0, ChannelAttachmentsActivity::class) as ChannelAttachmentsActivity
        return GridLayoutManager(activity, 2)
    }
}
