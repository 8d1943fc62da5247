package channellist

import com.quaranix.messenger.android.CoyoApplication
import jk.a_2
import app.messaging.MessagePreviewRenderer
import org.koin.core.scope.Scope

/**
 * Despite the name, this builds the MessagePreviewRenderer, taking its context from the
 * application reference instead of the fragment.
 */
class ChannelSyncerFactory : (Scope, a_2) -> MessagePreviewRenderer {
    override fun invoke(scope: Scope, parametersHolder: a_2) = MessagePreviewRenderer(
        notificationTextRenderer = scope.get(),
        contextRef = CoyoApplication.ref,
        contactHelper = scope.get()
    )
}
