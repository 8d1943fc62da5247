/*
 * After waiting 100 ms, shows the chat layout's loading view only when the id set contains this
 * activity's channel id. A null set hides it.
 */
package app.channel.ui

import androidx.core.view.isVisible
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadingIndicatorJob(
    private val activity: MessagesActivityBase,
    private val ids: Set<String>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(100)
        activity.chatLayout.loadingStateView.isVisible =
            ids?.contains(activity.channelId) == true
    }
}
