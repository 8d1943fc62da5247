/*
 * A chat composer view that combines a text input, a send button, attachment buttons and
 * voice-recording controls. setupHandlers must run first: it stores the host callbacks and
 * coroutine scope, styles the child views and installs listeners, and onChanged depends on both
 * the lateinit scope and the lateinit handlers. Each edit of the input, and each set of
 * attachmentsAvailable, goes through onChanged. onChanged adjusts the line count and hint at once.
 * After a 50 ms debounce it reports the text, animates the send button's enabled state, swaps the
 * send and record buttons when voice messaging is on, and collapses or expands the attachment
 * buttons.
 */
package app.ui3

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.channel.ui.ClickActionListener
import app.databinding.ChatBoxViewBinding
import com.google.android.material.internal.TextWatcherAdapter
import app.navigation2.FeatureManager
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout
import io.noties.markwon.editor.MarkwonEditor
import io.noties.markwon.editor.MarkwonEditorTextWatcher
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Note that attrs is forwarded to LinearLayout, so XML attributes on this view are applied.
 */
class ChatBoxView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), KoinComponent {

    /**
     * The payload type that sendButtonClickHandler receives; TextMessage is the only subtype and
     * carries the text.
     */
    sealed class State(
    ) {
        data class TextMessage(
            val text: String,
        ) : State()
    }

    /**
     * The setter stores the value and pushes it into the input, so reading message returns the
     * last value set.
     */
    var message: String = ""
        set(value) {
            field = value
            // setText fires the text watchers added in setupHandlers, so once setup has run,
            // setting message also runs onChanged.
            binding.messageInput.setText(value)
        }

    var chatPartnerName: String = ""
        set(value) {
            field = value
            // The hint is recomputed from the current input, so the partner name appears only
            // while the input is blank.
            updateHint(binding.messageInput.text.toString())
        }

    var attachmentsAvailable: Boolean = false
        set(value) {
            field = value
            // Re-runs onChanged with the current text, so attachments alone can enable send even
            // when the text is empty. Setting this before setupHandlers fails, because onChanged
            // reads the lateinit scope.
            onChanged(binding.messageInput.text.toString())
        }

    /**
     * Inflated with attachToParent true, so the children belong to this layout from construction,
     * before setupHandlers runs.
     */
    private val binding = ChatBoxViewBinding.inflate(LayoutInflater.from(context), this, true)

    // The recording views under the names the channel screen's stopVoiceRecording uses.
    val voiceHeader: View get() = binding.recordingLayout
    val voiceFooter: View get() = binding.expandableButtonLayout
    val deleteVoiceMessage: View get() = binding.cancelButton
    val voiceText: View get() = binding.messageInput
    val recordVoiceMessage: View get() = binding.recordButton
    /**
     * Clicking this button, attachButton, calls stopRecordingClickHandler(false), which ends the
     * recording without cancelling it.
     */
    val sendVoiceMessage: View get() = binding.attachButton
    /**
     * Clicking this label, chatTextLabel, calls stopRecordingClickHandler(true), which cancels the
     * recording.
     */
    val recordingState: View get() = binding.chatTextLabel
    val voiceProgressBar: android.widget.Chronometer get() = binding.recordingTimer

    private lateinit var scope: CoroutineScope
    /**
     * Holds the pending debounced update from onChanged, so a newer edit can cancel it.
     */
    private var job: Job? = null

    private val markwonEditor by inject<MarkwonEditor>()
    private lateinit var inputCommitContentListener: InputConnectionCompat.OnCommitContentListener

    private val featureManager by inject<FeatureManager>()

    /**
     * Animates only on a real transition: enabling a disabled button or disabling an enabled one.
     * A call that matches the current isEnabled does nothing. isEnabled and the background change
     * only when the 130 ms animation ends, so until then isEnabled still reports the old state.
     */
    private fun setSendButtonState(messageNotEmptyOrYetAttachments: Boolean) {
        if (messageNotEmptyOrYetAttachments && !binding.sendButton.isEnabled) {
            binding.sendButton.animateTintChange(
                R.color.n75,
                R.color.action_color,
                duration = 130,
                onAnimationEnd = {
                    binding.sendButton.isEnabled = true
                    binding.sendButton.setBackgroundResource(selectableBorderlessResId)
                },
            )
        } else if (!messageNotEmptyOrYetAttachments && binding.sendButton.isEnabled) {
            binding.sendButton.animateTintChange(
                R.color.action_color,
                R.color.n75,
                duration = 130,
                onAnimationEnd = {
                    binding.sendButton.isEnabled = false
                    binding.sendButton.setBackgroundResource(0)
                },
            )
        }
    }

    /**
     * These are assigned only in setupHandlers; onMessageTextChanged starts as a no-op so it has a
     * value before setup.
     */
    lateinit var sendButtonClickHandler: (State, isTyping: Boolean) -> Unit
    lateinit var startRecordingClickHandler: () -> Unit
    lateinit var stopRecordingClickHandler: (isCancelled: Boolean) -> Unit
    var onMessageTextChanged: (String) -> Unit = {}
    lateinit var chooseFromGalleryClickHandler: () -> Unit
    lateinit var chooseFromFilesClickHandler: () -> Unit
    lateinit var chooseFileFromKeyboardHandler: (Uri) -> Unit
    lateinit var takePictureHandler: () -> Unit

    fun setupHandlers(
        sendButtonClickHandler: (State, isTyping: Boolean) -> Unit,
        startRecordingClickHandler: () -> Unit,
        stopRecordingClickHandler: (isCancelled: Boolean) -> Unit,
        onMessageTextChanged: (String) -> Unit,
        chooseFromGalleryClickHandler: () -> Unit,
        chooseFromFilesClickHandler: () -> Unit,
        chooseFileFromKeyboardHandler: (Uri) -> Unit,
        takePictureHandler: () -> Unit,
        scope: CoroutineScope,
    ) {
        this.sendButtonClickHandler = sendButtonClickHandler
        this.startRecordingClickHandler = startRecordingClickHandler
        this.stopRecordingClickHandler = stopRecordingClickHandler
        this.onMessageTextChanged = onMessageTextChanged
        this.chooseFromGalleryClickHandler = chooseFromGalleryClickHandler
        this.chooseFromFilesClickHandler = chooseFromFilesClickHandler
        this.chooseFileFromKeyboardHandler = chooseFileFromKeyboardHandler
        this.takePictureHandler = takePictureHandler
        this.scope = scope

        gravity = Gravity.CENTER_HORIZONTAL
        setBackgroundColor(context.getColor(R.color.background_white))

        inputCommitContentListener = object : InputConnectionCompat.OnCommitContentListener {
            override fun onCommitContent(
                inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?
            ): Boolean {
                // When the keyboard sets the grant-read flag, requestPermission runs before the
                // URI is passed on. If the request or the handler throws, false tells the editor
                // the content was not accepted. Without the flag, the URI is forwarded directly.
                val lacksPermission = (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0
                return if (lacksPermission) {
                    try {
                        inputContentInfo.requestPermission()
                        chooseFileFromKeyboardHandler(inputContentInfo.contentUri)
                        true
                    } catch (e: Exception) {
                        false
                    }
                } else {
                    chooseFileFromKeyboardHandler(inputContentInfo.contentUri)
                    true
                }
            }
        }

        with(binding) {
            with(expandableButtonLayout) {
                gravity = Gravity.START or Gravity.BOTTOM
                // An empty message picks ExpandedState, otherwise CollapsedState.
                setupButtons(
                    if (message.isEmpty())
                        ExpandableImageButtonLayout.ExpansionState.ExpandedState
                    else
                        ExpandableImageButtonLayout.ExpansionState.CollapsedState,
                    { chooseFromGalleryClickHandler() },
                    { chooseFromFilesClickHandler() },
                    { takePictureHandler() }
                )
            }

            // The recording layout starts hidden.
            recordingLayout.visibility = View.GONE
            with(cancelButton) {
                setBackgroundResource(selectableBorderlessResId)
            }

            with(recordingTimer) {
                setTextColor(context.getColor(R.color.n200))
                gravity = Gravity.CENTER_VERTICAL
            }
            with(messageInput) {
                commitContentListener = inputCommitContentListener
                val chatBoxBackground = GradientDrawable()
                val chatBoxRadius = dpToPx(19)
                chatBoxBackground.setShape(GradientDrawable.RECTANGLE)
                chatBoxBackground.setCornerRadius(chatBoxRadius.toFloat())
                chatBoxBackground.setColor(ResourcesCompat.getColor(resources, R.color.n35, null))
                background = chatBoxBackground
                setHint(R.string.shared_write_comment)
                setTextAppearance(R.style.TextAppearance_Coyo_Default)
                setTypeface(regularTypeface)
                // Allows multi-line, sentence-capitalised, autocompleted long-message text.
                inputType = InputType.TYPE_TEXT_FLAG_CAP_SENTENCES or InputType.TYPE_CLASS_TEXT or
                        InputType.TYPE_TEXT_FLAG_MULTI_LINE or InputType.TYPE_TEXT_VARIATION_LONG_MESSAGE or
                        InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE
                minHeight = dpToPx(40)
                gravity = Gravity.CENTER_VERTICAL
                // Sends every edit to onChanged, which does the debounced UI update.
                addTextChangedListener(object : TextWatcherAdapter() {
                    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                        onChanged(s.toString())
                    }
                })
                val mExecutorService = Executors.newCachedThreadPool()
                // A second watcher that has Markwon pre-render markdown styling on the thread pool
                // and then apply it to this input.
                addTextChangedListener(MarkwonEditorTextWatcher.withPreRender(markwonEditor, mExecutorService, this))
            }

            with(chatTextLabel) {
                minHeight = dpToPx(40)
                val chatTextBackground = GradientDrawable()
                val recordingLabelRadius = dpToPx(19)
                chatTextBackground.setShape(GradientDrawable.RECTANGLE)
                chatTextBackground.setCornerRadius(recordingLabelRadius.toFloat())
                chatTextBackground.setColor(ResourcesCompat.getColor(resources, R.color.n35, null))
                background = chatTextBackground

                // Starts hidden; its text is the voice-message cancel string, and a click cancels
                // the recording.
                visibility = View.GONE
                gravity = Gravity.CENTER_HORIZONTAL
                text = resources.getString(R.string.messaging_voice_message_cancel)
                setTextAppearance(R.style.TextAppearance_Coyo_Default)
                typeface = getFontCompat(context, R.font.bold)
                textAlignment = View.TEXT_ALIGNMENT_CENTER
                setTextColor(context.getColor(R.color.r400))
                setOnClickListener { stopRecordingClickHandler(true) }
            }

            // Starts as a single ellipsized line with the default hint, matching an empty input.
            updateInputLayout("")
            // The button starts disabled, so the first non-blank text (or attachment) triggers the
            // enable animation in setSendButtonState.
            sendButton.isEnabled = false
            sendButton.setBackgroundResource(sendButton.selectableBorderlessResId)
            sendButton.setOnClickListener(
                ClickActionListener(
                    binding = binding,
                    sendAction = sendButtonClickHandler,
                    chatBoxView = this@ChatBoxView
                )
            )

            // setup recording buttons
            with(recordButton) {
                // Stays hidden until onChanged shows it, which happens only when voice messaging
                // is on and there is no text and no attachment.
                visibility = View.GONE
                isEnabled = true
                setBackgroundResource(selectableBorderlessResId)
                setOnClickListener { startRecordingClickHandler() }
            }

            with(attachButton) {
                setOnClickListener { stopRecordingClickHandler(false) }
                visibility = View.GONE
                isEnabled = true
                setBackgroundResource(selectableBorderlessResId)
            }
        }
    }

    /**
     * Example: typing "h", "i" and "!" within 50 ms cancels the first two jobs, so only "hi!" is
     * reported. That text is non-blank, so send is enabled; its length is 3, which is 15 or less,
     * so the attachment buttons expand.
     */
    fun onChanged(text: String) {
        updateInputLayout(text)
        // Cancelling the previous job means only the latest text in a 50 ms burst reaches
        // onMessageTextChanged.
        job?.cancel()
        job = scope.launch(Dispatchers.Main) {
            delay(50)
            onMessageTextChanged(text)
            setSendButtonState(text.isNotBlank() || attachmentsAvailable)
            // With the feature off, record and send visibility is left as it is, so the record
            // button keeps the GONE state set in setupHandlers.
            if (featureManager.engageVoiceMessaging.get()) {
                if (text.isNotBlank() || attachmentsAvailable) {
                    binding.recordButton.visibility = View.GONE
                    binding.sendButton.visibility = View.VISIBLE
                } else {
                    binding.recordButton.visibility = View.VISIBLE
                    binding.sendButton.visibility = View.GONE
                }
            }
            // Text of 16 characters or more collapses the attachment buttons; 15 or fewer expands
            // them.
            if (text.length > 15) {
                binding.expandableButtonLayout.animateToState(ExpandableImageButtonLayout.ExpansionState.CollapsedState)
            } else {
                binding.expandableButtonLayout.animateToState(ExpandableImageButtonLayout.ExpansionState.ExpandedState)
            }
        }
    }


    /**
     * Non-blank text clears the hint. Blank text shows "message to" with the partner name when one
     * is set, or the default hint otherwise.
     */
    private fun updateHint(message: String) {
        if (message.isBlank()) {
            if (chatPartnerName.isBlank()) {
                binding.messageInput.setHint(R.string.shared_write_comment)
            } else {
                binding.messageInput.hint = context.getString(R.string.shared_message_to_format, chatPartnerName)
            }
        } else {
            binding.messageInput.hint = ""
        }
    }

    private fun updateInputLayout(message: String) {
        with(binding.messageInput) {
            // Blank input is one line, ellipsized at the end so a long hint fits; any text allows
            // up to five lines.
            maxLines = if (message.isBlank()) 1 else 5
            ellipsize = if (message.isBlank()) TextUtils.TruncateAt.END else null
        }
        updateHint(message)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
