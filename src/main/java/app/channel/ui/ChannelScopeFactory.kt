package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named
import android.app.Activity
import android.content.Context
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import com.quaranix.messenger.android.feature.channel.UnreadHeaderDecoration
import date.format.BaseDateDayRenderer

/**
 * Builds the HeaderDecorationCombiner for a channel screen from the scope; every dependency is resolved from
 * the scope, with the channel id looked up under the "ChannelId" qualifier.
 */
internal object ChannelScopeFactory : Function2<Scope, ParametersHolder, HeaderDecorationCombiner> {
    override fun invoke(scope: Scope, _parametersHolder: ParametersHolder): HeaderDecorationCombiner {
        val activity: Context = scope.get(MessagesActivityBase::class, null, null)
        // Resolved under the GroupChannelActivity key, the same key used for the Context above, so
        // that binding must also satisfy MessagesActivityBase.
        val fragment: MessagesActivityBase = scope.get(MessagesActivityBase::class, null, null)
        val adapter: MessageContactAdapter = scope.get(MessageContactAdapter::class, null, null)
        val model: ChannelViewModel = scope.get(ChannelViewModel::class, null, null)
        val id: String = scope.get(String::class, named("ChannelId"), null)

        return HeaderDecorationCombiner(
            activity,
            UnreadHeaderDecoration(fragment, adapter, model, id),
            DayHeaderDecoration(
                scope.get(Activity::class, null, null),
                scope.get(MessageContactAdapter::class, null, null),
                scope.get(BaseDateDayRenderer::class, null, null),
                MessageComparator.Companion
            )
        )
    }
}
