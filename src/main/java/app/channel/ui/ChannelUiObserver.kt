package app.channel.ui

import android.media.MediaRecorder
import android.view.View
import androidx.core.content.FileProvider
import app.ui3.getItemAnimatorDuration
import app.ui3.hideKeyboard
import app.ui3.postViewDelayed
import com.quaranix.messenger.android.feature.channel.ScrollMode
import java.io.File
import androidx.lifecycle.Observer
import androidx.paging.PagedList
import app.channel.ChannelWithContactsModel
import app.chat.storage.ChannelMessageBase
import app.ui2.DialogUiModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quaranix.esa.engage.android.R

/**
 * The observers of a channel screen's LiveData; kind tells which value arrives (the numbers the
 * screen passes in MessagesActivityBase.onCreate and its dialogs).
 */
class ChannelUiObserver(private val owner: MessagesActivityBase, private val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            // Ids of the channels being synced: the spinner runs while this channel is one of them.
            0 -> owner.chatLayout.connectionStatusView.visibility =
                if ((value as Set<*>?)?.contains(owner.channelId) == true) View.VISIBLE else View.GONE
            // While messages are waiting to be sent the list stays at the newest one.
            1 -> if (((value as Int?) ?: 0) > 0) owner.messagesController.scrollToPosition(0)
            2 -> owner.chatLayout.loadingStateView.visibility = if (value == true) View.VISIBLE else View.GONE
            @Suppress("UNCHECKED_CAST")
            3 -> owner.contactAdapter.submitList(value as PagedList<ChannelMessageBase>?).also {
                // The list shows once loaded; an empty channel shows its empty state instead.
                owner.chatLayout.pagedListUIState = if ((value as PagedList<*>?).isNullOrEmpty()) app.paging.ViewState.EMPTY else app.paging.ViewState.FILLED
                // Following the newest message (after a send), the list scrolls to it once its rows have moved in.
                if (value != null && owner.messagesController.scrollMode == ScrollMode.SCROLL_TO_LAST_MESSAGE) owner.chatLayout.messageListView.run {
                    postViewDelayed(getItemAnimatorDuration() / 4, ScrollToLatestOnChange(value as PagedList<ChannelMessageBase>, owner.messagesController))
                }
            }
            4 -> {
                owner.chatLayout.scrollToUnreadCountView.visibility =
                    if (((value as Int?) ?: 0) > 0) View.VISIBLE else View.INVISIBLE
                // A screen opened afresh starts at its first unread message (the newest when all are read), then follows the newest.
                owner.chatLayout.messageListView.postViewDelayed(0, ScrollRestoreAction(owner.messagesController, ((value as Int?) ?: 0) - 1))
            }
            5 -> if (value != null) owner.onChannelLoaded(value as ChannelWithContactsModel)
            6 -> owner.showErrorMessage(R.string.messaging_download_failed)
            7 -> owner.chatLayout.subTitleView.text = value as String?
            // A downloaded attachment is opened or shared as the user asked.
            8 -> when (val action = value as MediaAction?) {
                is MediaAction.View -> owner.chatRepository.openFile(
                    File(owner.chatRepository.resolveFilePath(action.attachment)),
                    action.attachment.originalMimeType ?: "*/*"
                )
                is MediaAction.Send -> owner.chatRepository.shareFile(
                    action.attachment.originalMimeType ?: "*/*",
                    FileProvider.getUriForFile(
                        owner,
                        owner.chatRepository.fileProviderAuthority,
                        File(owner.chatRepository.resolveFilePath(action.attachment))
                    )
                )
                is MediaAction.ShowImage -> action.image?.let { owner.cache.openLocalImage(File(it), null) }
                null -> Unit
            }
            9 -> if (value == true) owner.chatLayout.chatBox.run {
                hideKeyboard()
                // Recording: its header, timer, cancel and send stand in for the input and the record button.
                voiceHeader.visibility = View.VISIBLE
                voiceFooter.visibility = View.GONE
                deleteVoiceMessage.visibility = View.VISIBLE
                voiceText.visibility = View.GONE
                recordVoiceMessage.visibility = View.GONE
                sendVoiceMessage.visibility = View.VISIBLE
                recordingState.visibility = View.VISIBLE
                voiceProgressBar.base = android.os.SystemClock.elapsedRealtime()
                voiceProgressBar.start()
            }
            // A new file path starts a recording into it.
            10 -> {
                val path = value as String? ?: return
                try {
                    owner.mediaRecorder.reset()
                    owner.mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
                    owner.mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
                    owner.mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
                    owner.mediaRecorder.setOutputFile(path)
                    owner.mediaRecorder.prepare()
                    owner.mediaRecorder.start()
                    owner.viewModel.isRecording.value = true
                } catch (error: Exception) {
                    owner.mediaRecorder.reset()
                    owner.showErrorMessage(R.string.messaging_voice_message_start_recording_failed)
                }
            }
            11, 12 -> if (value != null) owner.networkMonitor.show(value as String)
            // The files waiting for the next message: the strip above the chat box shows them, and they can be sent alone.
            14 -> (value as List<*>? ?: emptyList<Any>()).let { uploads ->
                @Suppress("UNCHECKED_CAST")
                owner.mediaPicker.submitAttachments(uploads as List<app.model.FileUpload>)
                owner.chatLayout.attachmentUploadsRecyclerView.visibility = if (uploads.isEmpty()) View.GONE else View.VISIBLE
                owner.chatLayout.chatBox.attachmentsAvailable = uploads.isNotEmpty()
            }
            // An error the view model reports, e.g. a delete the server refused.
            15 -> if (value != null) owner.showErrorMessage(value as Int)
            // Confirmation of leaving or archiving the channel.
            else -> {
                val model = value as DialogUiModel? ?: return
                MaterialAlertDialogBuilder(owner)
                    .setTitle(model.title)
                    .setMessage(model.message)
                    .setPositiveButton(model.positiveButtonText, ChannelDialogClickListener(owner, 0))
                    .setNegativeButton(model.negativeButtonText, null)
                    .show()
            }
        }
    }
}
