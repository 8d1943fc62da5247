/*
 * Koin definition that chooses a conversation kind string from the timeline fragment's arguments.
 */
package app.timeline

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConversationKindResolver : (Scope, ParametersHolder) -> String {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): String = with(p1) {
        val bundle = get<TimelineFragment>().arguments
        val senderId = bundle?.getString("senderId")

        // A missing arguments bundle or missing senderId key gives "personal"; any stored sender
        // id gives "sender".
        return if (senderId == null) "personal" else "sender"
    }
}
