package app.channel.ui

import org.koin.core.qualifier.named
import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.ChannelWithContactsModel
import app.chat.storage.ChannelMessage
import app.chat.storage.SessionPreferences
import app.core.ContactHelper
import app.core.debounce
import app.core.observeResourceStates
import app.core.openCamera
import app.core.openVideoCamera
import app.feature.password.AttachmentClickListener
import app.feature.password.AttachmentIntents
import app.feature.password.StringResultListener
import app.logging.Logger2
import app.model.Contact
import app.model.FileUpload
import app.navigation2.FeatureManager
import app.navigation2.UrlNavigator
import app.sync.ModelSyncer
import app.sync.observeDistinct
import app.sync.observeDistinctForever
import androidx.lifecycle.Observer
import app.ui.ToastShower
import app.ui2.MessageArgs
import app.ui3.hideKeyboard
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import com.quaranix.messenger.android.feature.channel.QuickToBottomVisualizer
import com.quaranix.messenger.android.feature.channel.ScrollMode
import com.quaranix.messenger.android.io.persistence.data.Attachment
import java.util.UUID
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.jetbrains.anko.setContentView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**Base activity of a message channel screen.**/
abstract class MessagesActivityBase : BaseActivity(), ItemEventListener, StringResultListener,
    CommentActionListener, AttachmentActions, AttachmentClickListener {

    /**Members.**/

    companion object {
        const val defaultFlags: Int = 0
    }

    //Media Recorder.
    val mediaRecorder : MediaRecorder by lazy {
        MediaRecorder()
    }

    //Coroutine job.
    var voiceJob : Job? = null

    //Whether the channel is read only.
    var isReadOnly : Boolean = false

    //Whether the user is admin.
    var isAdmin : Boolean = false

    /**Dependencies.**/

    //The contact adapter which is used to create chips for selected contact tags.
    val contactAdapter by inject<MessageContactAdapter>()

    //Chat repository.
    val chatRepository by inject<AttachmentIntents>()

    //Messages layout manager.
    val messagesLayoutManager by inject<LinearLayoutManager>(named("MessagesLayoutManager"))

    //Message store.
    val messageStore by inject<ChannelMessageFeed>()

    //Messages controller.
    val messagesController by inject<MessagesController>()

    //Channel read putter.
    private val channelReadPutter by inject<ChannelReadPutter>()

    //Quick to bottom visualizer.
    private val quickToBottomVisualizer by inject<QuickToBottomVisualizer>()

    //Media headerDecoration.
    val mediaStore by inject<HeaderDecorationCombiner>()

    //Keyboard controller.
    private val keyboardController by inject<NotificationCanceller>()

    //Draft manager.
    val draftManager by inject<DraftManager>()

    //View binding.
    val chatLayout by inject<ChatLayoutBuilder>()

    //Channel id.
    val channelId by inject<String>(named("ChannelId"))

    //Channels view model.
    val channelsViewModel by inject<ModelSyncer>()

    val viewModel by viewModel<ChannelViewModel>()

    //Attachments layout manager.
    val attachmentsLayoutManager by inject<LinearLayoutManager>(named("AttachmentsLayoutManager"))

    //Media picker adapter.
    val mediaPicker by inject<UploadAdapter>()

    //Access checker.
    private val accessChecker by inject<ContactHelper>()

    //Network monitor.
    val networkMonitor by inject<ToastShower>()

    //Upload manager.
    private val uploadManager by inject<SessionPreferences>()

    //Url navigator.
    private val urlRouter by inject<FeatureManager>()

    /**Media actions.**/

    //Opens the camera.
    val onCameraClicked : () -> Unit = {
        openCamera(101)
    }

    //Opens the file picker which allows selecting multiple files.
    val onFileClicked : () -> Unit = {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.flags = (intent.flags and 1) or 2
        intent.type = "*/*"
        startActivityForResult(intent, 102)
    }

    //Adds the selected file.
    val onUriSelected : (Uri) -> Unit = {
        viewModel.addFile(it, true)
    }

    //Opens the video camera.
    val onVideoClicked : () -> Unit = {
        openVideoCamera(103)
    }

    //Requests the audio permission or starts a new voice message.
    val onVoiceRecordClicked : () -> Unit = {
        if(ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.RECORD_AUDIO), 200)
        } else if(viewModel.isReady.value == true) {
            viewModel.voiceMessageFileName.value = "voicemessage-" + UUID.randomUUID() + ".m4a"
        }
    }

    //Stops the voice recording.
    val onVoiceRecordStopped : (Boolean) -> Unit = {
        stopVoiceRecording(it)
    }

    /**Lifecycle methods.**/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //Observe the channel.
        launch { channelsViewModel.syncMessages(channelId) }

        //Set the chat layout as content view.
        chatLayout.setContentView(this)
        onInitialize()

        //General.
        messagesController.bind(viewModel, savedInstanceState == null)

        //Observe the channels that are syncing.
        channelsViewModel.syncingChannelIdsLive.observe(this, ChannelUiObserver(this, 0))

        //Observe loading channels.
        viewModel.isLoading.observe(this, ChannelUiObserver(this, 2))

        //Observe messages.
        viewModel.messages.observe(this, ChannelUiObserver(this, 3))

        //Observe unread count.
        viewModel.getUnreadCount(channelId).observe(this, ChannelUiObserver(this, 4))

        //Observe channel.
        viewModel.observeChannel(channelId).observe(this, ChannelUiObserver(this, 5))

        //Download failures.
        viewModel.errorHandler.onDownloadFailed.observe(this, ChannelUiObserver(this, 6))

        //Channel info, debounced.
        viewModel.channelState.debounce(150L).observe(this, ChannelUiObserver(this, 7))

        viewModel.events.observe(this, ChannelUiObserver(this, 8))

        //Update recording.
        viewModel.isRecording.observe(this, ChannelUiObserver(this, 9))

        //Update voice message file path.
        viewModel.voiceMessageFilePath.observe(this, ChannelUiObserver(this, 10))

        //Register upload queue listener.
        viewModel.pendingMessageCount.observe(this, ChannelUiObserver(this, 1))

        //Show errors.
        viewModel.errorMessage.observe(this, ChannelUiObserver(this, 15))

        //Files picked for the next message.
        viewModel.pendingUploads.observe(this, ChannelUiObserver(this, 14))

        //Remove notification.
        keyboardController.cancelNotifications()

        //Create the lazily injected observers.
        channelReadPutter
        quickToBottomVisualizer
    }

    override fun onPause() {
        super.onPause()

        //If voice recording cancel it and reset properties.
        if(viewModel.isRecording.value == true)
            stopVoiceRecording(true)
    }

    /**Channel updated fun.**/

    open fun onChannelLoaded(channelWithContacts : ChannelWithContactsModel) {
        //Finish activity in cases.
        if(channelWithContacts.channel.deleted == true ||
            !accessChecker.containsCurrentUser(channelWithContacts.channelContacts))
            finish()

        //Whether the channel is read only.
        isReadOnly = channelWithContacts.channel.deleted ?: false

        //Whether the user is admin.
        isAdmin = channelWithContacts.channelPinned?.pinned == 1

        //Title: the group's name, else the chat partner's name.
        chatLayout.titleView.text = channelWithContacts.channel.name?.takeIf { it.isNotBlank() }
            ?: channelWithContacts.channelContacts.firstOrNull { !accessChecker.isContactCurrentUser(it) }?.displayName
    }

    /**File uploaded.**/

    override fun onMessageClicked(upload : FileUpload) {
        viewModel.dismissUpload(upload)
    }

    /**Leave or archive.**/

    //Asks for confirmation to leave or archive the channel.
    fun confirmLeaveOrArchive(leave : Boolean) {
        chatLayout.chatBox.hideKeyboard()
        val title = if(leave) R.string.shared_leave else R.string.messaging_channel_archive
        val message = if(leave) R.string.messaging_channel_leave_confirmation
            else R.string.messaging_channel_archive_confirmation
        val positive = if(!leave) R.string.shared_archive else R.string.shared_leave
        viewModel.translationsRepository.observeResourceStates(
            MessageArgs(title, null),
            MessageArgs(message, null),
            MessageArgs(positive, null),
            MessageArgs(R.string.shared_cancel, null)
        ).observe(this, ChannelUiObserver(this, 13))
    }

    /**
     * Handles the gesture of cancelling or sending the recorded voice
     *
     * @param cancel Either cancel or send
     */
    fun stopVoiceRecording(cancel: Boolean) {
        //Change chat layout state from recording to idle.
        chatLayout.binding.chatBox.voiceHeader.visibility = View.GONE
        chatLayout.binding.chatBox.voiceFooter.visibility = View.VISIBLE
        chatLayout.binding.chatBox.deleteVoiceMessage.visibility = View.GONE
        chatLayout.binding.chatBox.voiceText.visibility = View.VISIBLE
        chatLayout.binding.chatBox.recordVoiceMessage.visibility = View.VISIBLE
        chatLayout.binding.chatBox.sendVoiceMessage.visibility = View.GONE
        chatLayout.binding.chatBox.recordingState.visibility = View.GONE
        chatLayout.binding.chatBox.voiceProgressBar.stop()

        //Try to finish recording.
        try {
            mediaRecorder.stop()

            if(cancel) {
                viewModel.deleteVoiceRecording()
                return
            }

            //Send the recorded voice message.
            viewModel.sendVoiceMessage()

            //Scroll to bottom messages (new message has sent by user, thus the recycler view should scroll to bottom).
            messagesController.applyScrollMode(ScrollMode.SCROLL_TO_LAST_MESSAGE)
        } catch(error: Exception) {
            //Show toast error message.
            showErrorMessage(R.string.messaging_voice_message_start_recording_failed)

            //Reset the media recorder.
            mediaRecorder.reset()
        }
    }

    /**Down action.**/

    override fun onDownload(attachment : Attachment) {
        //Start downloading unless the attachment is empty.
        if(attachment != Attachment.EMPTY)
            viewModel.fileTransferManager.download(attachment).observeDistinctForever(Observer { })
    }

    /**General**/

    fun showErrorMessage(message : Int) {
        viewModel.translationsRepository.getLiveString(message).observe(this, ChannelUiObserver(this, 12))
    }

    /**Copy action.**/

    override fun onCopy(attachment : Attachment) {
        //Download the media.
        viewModel.downloadAttachment(attachment, this, MediaAction.Send(attachment))
    }

    /**Share action.**/

    override fun onShare(attachment : Attachment) {
        //Download the media.
        viewModel.downloadAttachment(attachment, this, MediaAction.View(attachment))
    }

    /**Message on click.**/

    override fun onItemClick(messageChannel : ChannelMessage, position : Int) {
        viewModel.translationsRepository.observeResourceStates(
            MessageArgs(R.string.shared_delete, null),
            MessageArgs(R.string.shared_delete, null),
            MessageArgs(R.string.shared_delete, null),
            MessageArgs(R.string.shared_cancel, null)
        ).observe(this, ChannelObserver(this, position, messageChannel))
    }

    /**Cancel download and upload.**/

    override fun onCancelDownload(attachment : Attachment) {
        viewModel.fileTransferManager.cancelDownload(attachment)
    }

    override fun onCancelUpload(attachment : Attachment) {
        //Cancel uploading attachment.
        viewModel.cancelUpload(attachment)
    }

    /**Observe transfer state of a remote file.**/

    override fun observeTransferState(attachment: Attachment) {
        //Observe the file transfer state.
        if(attachment != Attachment.EMPTY)
            viewModel.fileTransferManager.observe(attachment).observeDistinct(this, Observer { })
    }

    /**Contact click listener.**/

    override fun onEvent(contact : Contact) {
        //Open selected contact.
        try {
            cache.openContactDetails(contact.id, false)
        } catch(error: Exception) {
            viewModel.noPermissionTitle.observe(this, ChannelUiObserver(this, 11))
        }
    }

    /**Activity results.**/

    override fun onActivityResult(requestCode : Int, resultCode : Int, intent : Intent?) {
        if(resultCode != Activity.RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, intent)
            return
        }

        when(requestCode) {
            101, 103 -> {
                //Retrieve data from intent, return in case of null or empty.
                if(intent == null) return
                val data = intent.data ?: return

                //Return in case of path being null.
                val path = data.path ?: return

                try {
                    //Add file by intent.
                    viewModel.addFile(Uri.parse(path), true)
                } catch(error: Exception) {
                    //Log error.
                    Logger2.log("Uri could not be parsed")
                }
            }

            102 -> {

                //Retrieve data from intent, return in case of null or empty.
                if(intent == null) return
                val clipData = intent.clipData
                val itemCount = clipData?.itemCount ?: 0

                //Check whether the clip data has more than one file or not.
                if(itemCount > 0) {
                    //Load all items to upload.
                    val items = intent.clipData ?: return

                    //Add selected files to the list of files to send.
                    for(index in 0 until itemCount) {
                        //Get device attachment item.
                        val file = items.getItemAt(index).uri

                        //Add the file to the list of files to send.
                        viewModel.addFile(file, true)
                    }
                } else {
                    //Load the single item to upload.
                    val file = intent.data ?: return

                    //Add the file to the list of files to send.
                    viewModel.addFile(file, true)
                }
            }

            else -> super.onActivityResult(requestCode, resultCode, intent)
        }
    }

    /**Permission methods.**/

    override fun onRequestPermissionsResult(requestCode : Int, permissions : Array<String>, grantResults : IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when(requestCode) {
            200 -> {
                //If request is granted, voice recording is ready.
                if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    viewModel.isReady.value = true
            } else -> viewModel.isReady.value = false
        }
    }

    /**String result.**/

    override fun onResult(url : String) {
        try {
            session.navigateFromUrl(url)
        } catch(error : Exception) {
            //Handle exception.
            viewModel.errorHandler.onError(error)
        }
    }

    /**Abstract methods.**/

    abstract fun onInitialize()
}
