/*
 * Voice-message row that puts its player controls inside the base bubble and switches them between
 * download, progress, failed and playable states as fileTransferStatus is set. For a Completed or
 * Idle state, it opens the audio file and loads it into a MediaPlayer to get its length for the
 * seek bar and label. The file path is the local path if present, otherwise one built by
 * fileTransferManager. The attachment must be set before that state arrives, because loading reads
 * it. Setting alignment repaints the bubble, with a white fill on the left side.
 */
package app.ui3

import android.annotation.SuppressLint
import android.content.Context
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.SeekBar
import android.widget.TextView
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import app.databinding.VoiceMessageBinding
import app.logging.Logger2
import app.model.Contact
import app.ui.state.Side
import app.sync.FileTransferManager
import java.io.FileInputStream

@SuppressLint("ViewConstructor")
class AudioMessageBubble(
    context: Context,
    attrs: AttributeSet?,
    onAvatarClicked: (Contact) -> Unit = {},
    onLinkClicked: (String) -> Unit = {},
    private val fileTransferManager: FileTransferManager
) : BaseMessageBubble<LinearLayout>(
    context,
    null,
    onAvatarClicked,
    onLinkClicked
){

    var viewBinding: VoiceMessageBinding

    var mediaPlayer: MediaPlayer = MediaPlayer()
    // This is read by the Completed/Idle branch below to find the file, so it must hold the real
    // attachment by then.
    var attachment = Attachment.EMPTY

    var playButton: ImageButton
    var pauseButton: ImageButton
    var downloadButton: ImageButton
    var downloadFailedButton: ImageButton
    var downloadProgress: ProgressBar
    var messageData: TextView
    var audioProgress: SeekBar

    init {
        // The base constructor has already built messageBubble, so the controls are inflated
        // straight into it. The fields below are assigned before any setter can run.
        viewBinding = VoiceMessageBinding.inflate(LayoutInflater.from(context), messageBubble, true)
        playButton = viewBinding.playButton
        pauseButton = viewBinding.pauseButton
        downloadButton = viewBinding.downloadButton
        downloadFailedButton = viewBinding.downloadFailedButton
        downloadProgress = viewBinding.downloadProgress
        messageData = viewBinding.messageData
        audioProgress = viewBinding.audioProgress
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Ensure that the item expands it's width and shows the background over the whole row
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        messageBubble.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
    }

    // The setter updates visibility for the new state first and stores it afterwards. Every branch
    // that changes the controls also hides the pause button.
    var fileTransferStatus: FileTransferManager.DownloadState = FileTransferManager.DownloadState.Other
        set(value) {

            when {
                value is FileTransferManager.DownloadState.Downloading -> {
                    downloadButton.visibility = View.GONE
                    downloadFailedButton.visibility = View.GONE
                    downloadProgress.visibility = View.VISIBLE
                    playButton.visibility = View.GONE
                    pauseButton.visibility = View.GONE
                    downloadProgress.progress = value.progress
                }
                // Shows the same bar as Downloading but leaves its progress at whatever value it
                // last had.
                value is FileTransferManager.DownloadState.Queued -> {
                    downloadButton.visibility = View.GONE
                    downloadFailedButton.visibility = View.GONE
                    downloadProgress.visibility = View.VISIBLE
                    playButton.visibility = View.GONE
                    pauseButton.visibility = View.GONE
                }
                // Idle takes the same path as Completed, so a file already on disk is loaded and
                // shown as playable.
                value == FileTransferManager.DownloadState.Completed || value == FileTransferManager.DownloadState.Idle -> {
                    try {
                        // reset returns the player to its idle state so setDataSource can be
                        // called again when the status is set more than once.
                        mediaPlayer.reset()
                        // When we use files that were from the user side, we store this as a local path. If we download
                        // audio files from the server, we build the file path again from the file service
                        val filePath = attachment.localUri ?: fileTransferManager.buildFilePath(attachment)
                        // Opening a missing path throws here and jumps to the catch block.
                        val file = FileInputStream(filePath)
                        val fd = file.fd
                        // When the descriptor is not valid, no control changes visibility and the
                        // previous ones stay on screen.
                        if (fd.valid()) {
                            mediaPlayer.setDataSource(fd)
                            mediaPlayer.prepare()
                            mediaPlayer.isLooping = false
                            // The duration is in milliseconds. For example, a 65,000 ms clip sets
                            // the seek bar max to 65000 and passes 65000 to formatDuration for the
                            // label.
                            val duration = mediaPlayer.duration
                            audioProgress.max = duration
                            messageData.text = formatDuration(duration)
                            file.close()
                            downloadButton.visibility = View.GONE
                            downloadFailedButton.visibility = View.GONE
                            downloadProgress.visibility = View.GONE
                            playButton.visibility = View.VISIBLE
                            pauseButton.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        // Any failure in opening, preparing or setting up the player leads to the
                        // same controls as the Other state.
                        Logger2.error("File was not found or could not be loaded to the media player")
                        downloadButton.visibility = View.VISIBLE
                        downloadFailedButton.visibility = View.GONE
                        downloadProgress.visibility = View.GONE
                        playButton.visibility = View.GONE
                        pauseButton.visibility = View.GONE
                    }
                }
                value == FileTransferManager.DownloadState.Failed -> {
                    downloadButton.visibility = View.GONE
                    downloadFailedButton.visibility = View.VISIBLE
                    downloadProgress.visibility = View.GONE
                    playButton.visibility = View.GONE
                    pauseButton.visibility = View.GONE
                }
                value == FileTransferManager.DownloadState.Other -> {
                    downloadButton.visibility = View.VISIBLE
                    downloadFailedButton.visibility = View.GONE
                    downloadProgress.visibility = View.GONE
                    playButton.visibility = View.GONE
                    pauseButton.visibility = View.GONE
                }
            }

            // The state is stored even when loading failed, so the getter reports Completed or
            // Idle although the download button is showing.
            field = value
        }

    override var alignment: Side
        get() {
            return super.alignment
        }
        set(newValue) {
            super.alignment = newValue
            // Left rows are filled white and right rows with the me_message bubble colour; the
            // border colour is shared.
            messageBubble.background = createBubbleDrawable(
                newValue,
                beginningOf,
                endOf,
                if (newValue == Side.LEFT) R.color.white else R.color.me_message_bubble_background_color,
                R.color.other_message_with_attachment_bubble_border_color
            )

        }

}
