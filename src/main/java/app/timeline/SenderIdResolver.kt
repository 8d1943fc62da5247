/*
 * Koin definition that resolves the timeline's sender id from the fragment arguments.
 */
package app.timeline

import app.chat.storage.SessionPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SenderIdResolver : (Scope, ParametersHolder) -> String {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): String = with(p1) {
        val bundle = get<TimelineFragment>().arguments
        val senderId = bundle?.getString("senderId")

        // Without a senderId argument, it falls back to the signed-in user's id from
        // SessionPreferences.
        return senderId ?: get<SessionPreferences>().getUserId()
    }
}
