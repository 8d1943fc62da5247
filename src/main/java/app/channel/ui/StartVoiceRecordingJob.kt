/*
 * Configures the activity's shared MediaRecorder for mono audio at 44100 Hz and 96000 bps written
 * to the given path, then starts recording.
 */
package app.channel.ui

import android.media.MediaRecorder
import com.quaranix.esa.engage.android.R
import kotlinx.coroutines.CoroutineScope

class StartVoiceRecordingJob(
    private val activity: MessagesActivityBase,
    private val audioFilePath: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val recorder: MediaRecorder = activity.mediaRecorder

        val filepath = audioFilePath
        recorder.setAudioSource(1)
        recorder.setOutputFormat(2)
        recorder.setAudioChannels(1)
        recorder.setAudioSamplingRate(44100)
        recorder.setAudioEncodingBitRate(96000)
        recorder.setAudioEncoder(3)
        activity.mediaRecorder.setOutputFile(filepath)

        // If prepare or start throws, an error message is shown and the recorder is reset to its
        // idle state so it can be set up again.
        try {
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            activity.showErrorMessage(R.string.messaging_voice_message_start_recording_failed)
            activity.mediaRecorder.reset()
        }
    }
}
