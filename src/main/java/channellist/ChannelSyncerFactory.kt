/*
 * Builds a MessagePreviewRenderer from a base renderer and contact utilities resolved from the
 * scope; the application comes from the static CoyoApplication.instance rather than from Koin.
 */
package channellist

import org.koin.core.parameter.ParametersHolder
import com.quaranix.messenger.android.CoyoApplication
import app.messaging.MessagePreviewRenderer
import org.koin.core.scope.Scope

class ChannelSyncerFactory : (Scope, ParametersHolder) -> MessagePreviewRenderer {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = MessagePreviewRenderer(
        baseRenderer = scope.get(),
        application = CoyoApplication.instance,
        contactUtils = scope.get()
    )
}
