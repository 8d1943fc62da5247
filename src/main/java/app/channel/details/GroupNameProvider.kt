/*
 * Supplies the "GroupName" string from the activity intent's groupName extra, falling back to an
 * empty name so the definition never yields null.
 */
package app.channel.details

import com.quaranix.messenger.android.feature.channel.details.group.ChannelGroupDetailsActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GroupNameProvider : Function2<Scope, ParametersHolder, String> {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = scope.get<ChannelGroupDetailsActivity>().intent.getStringExtra("groupName") ?: ""
}
