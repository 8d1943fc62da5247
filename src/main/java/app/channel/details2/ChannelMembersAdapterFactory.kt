/*
 * Koin definition that builds a ChannelMembersAdapter from three unqualified scope lookups, so it
 * can only resolve inside a scope that holds the activity, an avatar loader and session
 * preferences.
 */
package app.channel.details2

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.feature.password.WikiWidgetHost
import app.image.AvatarImageLoader
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.feature.channel.details.ChannelMembersAdapter
import com.quaranix.messenger.android.feature.channel.details.single.ChannelSingleDetailsActivity

object ChannelMembersAdapterFactory : Function2<Scope, ParametersHolder, ChannelMembersAdapter> {
    override fun invoke(scope: Scope, params: ParametersHolder): ChannelMembersAdapter {
        // The activity is looked up by its own class and used as the adapter's WikiWidgetHost.
        val wikiWidgetHost: WikiWidgetHost<*> = scope.get(ChannelSingleDetailsActivity::class, null, null)
        val imageLoader: AvatarImageLoader = scope.get(AvatarImageLoader::class, null, null)
        val sessionPreferences: SessionPreferences = scope.get(SessionPreferences::class, null, null)
        return ChannelMembersAdapter(wikiWidgetHost, imageLoader, sessionPreferences)
    }
}
