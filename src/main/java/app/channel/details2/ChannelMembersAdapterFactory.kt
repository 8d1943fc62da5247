package app.channel.details2

import app.feature.password.WikiWidgetHost
import app.image.AvatarImageLoader
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity
import jk.a_2
import mk.b_2

/**
 * Builds the members adapter for the details screen.
 */
object ChannelMembersAdapterFactory : Function2<b_2, a_2, ChannelMembersAdapter> {
    override fun invoke(scope: b_2, params: a_2): ChannelMembersAdapter {
        // The host is resolved by the activity's class, so the activity itself must be registered
        // in this scope and implement WikiWidgetHost.
        val wikiWidgetHost: WikiWidgetHost = scope.c(ChannelSingleDetailsActivity::class, null, null)
        val imageLoader: AvatarImageLoader = scope.c(AvatarImageLoader::class, null, null)
        val sessionPreferences: SessionPreferences = scope.c(SessionPreferences::class, null, null)
        return ChannelMembersAdapter(wikiWidgetHost, imageLoader, sessionPreferences)
    }
}
