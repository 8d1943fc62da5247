/*
 * Koin definition that takes the channel id from the "channelId" string extra on the intent of the
 * scoped ChannelSingleDetailsActivity. When that extra is absent, it falls back to the id of the
 * default Channel instance.
 */
package app.channel.details2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.model.Channel as Channel2
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity

object ChannelIdFactory : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, params: ParametersHolder): String {
        return scope.get<ChannelSingleDetailsActivity>(ChannelSingleDetailsActivity::class, null, null).intent.getStringExtra(EXTRA_CHANNEL_ID)
            ?: Channel2.CREATOR.defaultInstance.id
    }

    private const val EXTRA_CHANNEL_ID = "channelId"
}
