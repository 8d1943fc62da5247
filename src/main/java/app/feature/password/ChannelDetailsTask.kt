/*
 * An Rx action whose kind picks its work: kind 0 launches a coroutine in the owner's view-model
 * scope that calls closePoll for the channel, and any other kind posts LEFT to the owner's details
 * state.
 */
package app.feature.password

import com.quaranix.messenger.android.feature.channel.details.LeaveState
import app.util.viewModelScope
import kotlinx.coroutines.launch
import io.reactivex.functions.Action as ActionRunnable

internal class ChannelDetailsTask(
    private val owner: ChannelDetailsViewModel,
    private val kind: Int
) : ActionRunnable {
    override fun run() {
        when (kind) {
            0 -> {
                // The id is read when run() executes, before the coroutine starts.
                val channelId = owner.channelId
                owner.viewModelScope.launch {
                    owner.unreadMessageCountDao.closePoll(channelId)
                }
            }

            else -> {
                owner.detailsState.postValue(LeaveState.LEFT)
            }
        }
    }
}
