/*
 * Follows a voice message's playback for its view holder. While the player is playing, it polls
 * the position every 100 ms and posts a DispatchRunnable with the shared position to the player
 * view. Afterwards, unless the holder is seeking, it posts a final progress runnable and rewinds
 * the player to 0. Every view update goes through View.post, so it runs on the UI thread.
 */
package app.channel.ui

import com.quaranix.messenger.android.feature.channel.VoiceMessageViewHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class VoiceSeekerJob(
    private val playerViewHolder: VoiceMessageViewHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // shared with the posted progress runnable, which reads the latest value
        val currentPosition = Ref.IntRef()
        currentPosition.element = playerViewHolder.playerView.mediaPlayer.currentPosition
        val totalDuration =
            playerViewHolder.playerView.mediaPlayer.duration

        playerViewHolder.playerView.post(VoiceProgressRunnable(playerViewHolder, 1))
        if (playerViewHolder.playerView.mediaPlayer.isPlaying) {
            while (currentPosition.element < totalDuration) {
                delay(100)
                try {
                    currentPosition.element = playerViewHolder.playerView.mediaPlayer.currentPosition
                } catch (e: InterruptedException) {
                    playerViewHolder.playerView.mediaPlayer.reset()
                    playerViewHolder.playerView.post(VoiceProgressRunnable(playerViewHolder,2))
                }
                playerViewHolder.playerView.post(DispatchRunnable(playerViewHolder, currentPosition))
                // Stops polling once playback pauses or the position reaches the duration, for
                // example 3000 of 3000 ms.
                if (!playerViewHolder.playerView.mediaPlayer.isPlaying || currentPosition.element >= totalDuration)
                    break
            }
        }

        // While the holder is seeking, skips both the final runnable and the rewind.
        if (playerViewHolder.isSeeking) {
            return
        }

        delay(50)
        playerViewHolder.playerView.post(VoiceProgressRunnable(playerViewHolder, 3))
        playerViewHolder.playerView.mediaPlayer.seekTo(0)
    }
}
