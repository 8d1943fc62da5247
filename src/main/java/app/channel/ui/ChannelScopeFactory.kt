package app.channel.ui

import android.app.Activity
import android.content.Context
import app.analytics.QualifierFactory
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import com.quaranix.messenger.android.feature.channel.UnreadHeaderDecoration
import date.format.BaseDateDayRenderer

/**
 * Builds the FileUploader for a channel screen from the scope; every dependency is resolved from
 * the scope, with the channel id looked up under the "ChannelId" qualifier.
 */
internal object ChannelScopeFactory : Function2<mk.b_2, jk.a_2, FileUploader> {
    override fun invoke(scope: mk.b_2, _parametersHolder: jk.a_2): FileUploader {
        val activity: Context = scope.c(GroupChannelActivity::class, null, null)
        // Resolved under the GroupChannelActivity key, the same key used for the Context above, so
        // that binding must also satisfy ChannelFragment.
        val fragment: ChannelFragment = scope.c(GroupChannelActivity::class, null, null)
        val adapter: MessageContactAdapter = scope.c(MessageContactAdapter::class, null, null)
        val model: ChannelViewModel = scope.c(ChannelViewModel::class, null, null)
        val id: String = scope.c(String::class, QualifierFactory.create("ChannelId"), null)

        return FileUploader(
            activity,
            UnreadHeaderDecoration(fragment, adapter, model, id),
            ChannelItemFactory(
                scope.c(Activity::class, null, null),
                scope.c(MessageContactAdapter::class, null, null),
                scope.c(BaseDateDayRenderer::class, null, null),
                MessageComparator
            )
        )
    }
}
