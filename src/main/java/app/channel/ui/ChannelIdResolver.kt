package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.model.Channel as Channel2
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity

/**
 * Resolve the Channel ID from the intent of the scoped activity;
 * if not available, use the id of a default channel.
 */
val ChannelIdResolver = { scope: Scope, parametersHolder: ParametersHolder ->
  (scope.get(GroupChannelActivity::class, null, null) as GroupChannelActivity)
    .getIntent().getStringExtra("channelId") ?: Channel2.CREATOR.defaultInstance.id
}
