package app.channel.ui

import app.di.resolveInScope
import app.model.Channel2
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import parameter.ParametersHolder
import scope.Scope2

/**
 * Resolve the Channel ID from the intent of the scoped activity;
 * if not available, use the id of a default channel.
 */
val ChannelIdResolver = { scope: Scope2, parametersHolder: ParametersHolder ->
  (resolveInScope(scope, "\$this\$scoped", parametersHolder, "it", GroupChannelActivity::class.java, null, null) as GroupChannelActivity)
    .getIntent().getStringExtra("channelId") ?: Channel2.CREATOR.createDefault().id
}
