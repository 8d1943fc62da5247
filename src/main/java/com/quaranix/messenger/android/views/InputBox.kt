/*
 * Wraps a chat message editor, a send button and an expandable button row, and wires them together
 * in the constructor once the layout is inflated. Each call to onChanged resizes the editor and
 * updates its hint at once, then after a 50 ms pause reports the text through
 * onMessageTextChanged, sets the send button state and collapses or opens the button row. Those
 * delayed steps run on the main thread in this view's own coroutine scope, which is cancelled and
 * replaced when the view leaves the window. A send tap reads the text, clears the editor and
 * passes the text with the upload flag to sendButtonClickHandler.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.inputmethod.InputConnectionCompat
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.channel.ExpandableImageButtonLayout2
import app.di.ActionDispatcher
import io.noties.markwon.Markwon
import io.noties.markwon.editor.MarkwonEditor
import io.noties.markwon.editor.MarkwonEditorTextWatcher
import android.widget.ImageButton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.ui3.InputBoxClearAction
import app.ui3.InputBoxEmojiAction
import app.ui3.InputBoxTextWatcher
import app.ui3.InputBoxTypingAction
import app.ui3.UriSelectionListener
import app.ui3.animateTintChange
import app.ui3.regularTypeface
import app.ui3.selectableBorderlessResId
import java.util.concurrent.Executors
import kotlin.coroutines.CoroutineContext

/**
 * Text input view for chat message input.
 */
class InputBox(context: Context, set: AttributeSet?) : LinearLayout(context, set, 0, 0), View.OnClickListener, CoroutineScope, KoinComponent {
    /**
     * Both are resolved lazily through Koin on first access; markwonEditor is first read in init
     * to build the pre-render watcher.
     */
    val markwon: Markwon by inject()
    private val markwonEditor: MarkwonEditor by inject()

    private lateinit var inputCommitContentListener: InputConnectionCompat.OnCommitContentListener

    /**
     * Each access runs findViewById again, so these give a view only after the layout is inflated
     * in init.
     */
    private val buttonLayout: ExpandableImageButtonLayout2 get() = findViewById(R.id.buttonLayout)
    private val messageInputView: EditTextWithCommitContent get() = findViewById(R.id.messageInputView)
    private val sendButton: ImageButton get() = findViewById(R.id.sendButton)

    init {
        LayoutInflater.from(context).inflate(R.layout.view_custom_input_box, this, true)

        // In the layout editor preview nothing is wired, so the injected editor and the listeners
        // are only set up at runtime.
        if (!isInEditMode) {
            inputCommitContentListener = ActionDispatcher(this)
            sendButton.setOnClickListener(this)
            // Starting disabled matters because setSendButtonState acts only on a change, so the
            // first non-blank text plays the enable animation.
            sendButton.isEnabled = false

            messageInputView.commitContentListener = inputCommitContentListener

            messageInputView.addTextChangedListener(InputBoxTextWatcher(this))

            // Markdown pre-rendering runs off the main thread on a cached pool created for each
            // InputBox.
            messageInputView.addTextChangedListener(MarkwonEditorTextWatcher.withPreRender(markwonEditor, Executors.newCachedThreadPool(), messageInputView))
            messageInputView.typeface = messageInputView.regularTypeface

            buttonLayout.chooseFromFilesClickHandler = InputBoxClearAction(this)
            buttonLayout.chooseFromGalleryClickHandler = InputBoxEmojiAction(this)
            buttonLayout.takePictureHandler = InputBoxTypingAction(this)
        }
    }

    /**
     * Animates and changes the send button enabled state
     */
    private fun setSendButtonState(enabled: Boolean) {
        // isEnabled changes only in onAnimationEnd, so it shows the state after the 130 ms tint
        // change finishes.
        if (enabled && !sendButton.isEnabled) {
            sendButton.animateTintChange(
                colorFrom = R.color.n75,
                colorTo = R.color.action_color,
                duration = 130L,
                onAnimationEnd = {
                    sendButton.isEnabled = true
                    sendButton.background = context.getDrawable(selectableBorderlessResId)
                }
            )
        } else if (!enabled && sendButton.isEnabled) {
            sendButton.animateTintChange(
                colorFrom = R.color.action_color,
                colorTo = R.color.n75,
                duration = 130L,
                onAnimationEnd = {
                    sendButton.isEnabled = false
                    sendButton.background = context.getDrawable(selectableBorderlessResId)
                }
            )
        }
    }

    /**
     * Handle calculations each time the text is changed before the [onMessageTextChanged] callback
     * with a new value is triggered.
     *
     * @param text current message input text.
     */
    fun onChanged(text: String) {
        with(messageInputView) {
            // Blank text gives one ellipsized line, so a long hint is cut with an ellipsis; typed
            // text can grow to five lines.
            maxLines = if (text.isBlank()) 1 else 5
            ellipsize = if (text.isBlank()) TextUtils.TruncateAt.END else null
        }
        updateHint(text)
        // Cancelling the pending job makes this a debounce: if "a" then "ab" arrive within 50 ms,
        // only "ab" reaches the callback and the button updates.
        lastTextJob?.cancel()
        lastTextJob = launch {
            delay(50)
            onMessageTextChanged(text)
            setSendButtonState(!(text.isBlank() || uploadingAttachments))
            // A 16-character text collapses the button row; 15 characters or fewer open it again.
            if (text.length > 15) {
                buttonLayout.animateTo(ExpandableImageButtonLayout2.ExpandedState.CollapsedState)
            } else {
                buttonLayout.animateTo(ExpandableImageButtonLayout2.ExpandedState.OpenState)
            }
        }
    }

    var message: String = ""
        set(value) {
            // Only the editor is written; setText on an EditText fires its text watchers.
            messageInputView.setText(value)
        }

    var onInputBoxListener: UriSelectionListener? = null
    var chatPartnerName: String = ""
        set(value) {
            // The hint is rebuilt at once so a new partner name shows without waiting for a text
            // change.
            field = value
            updateHint(messageInputView.text.toString())
        }
    fun updateHint(text: String) {
        if (text.isBlank()) { // Text is blank, show a hint
            // With no partner name the generic comment hint is used; otherwise the name is put
            // into the format string.
            messageInputView.hint = if (chatPartnerName.isBlank()) context.getString(R.string.shared_write_comment)
            else context.getString(R.string.shared_message_to_format, chatPartnerName)
        } else { // Text is not blank, hides hint
            messageInputView.hint = ""
        }
    }
    var onMessageTextChanged: (String) -> Unit = {}
        set(value) {
            field = value
        }
    var sendButtonClickHandler: (String, Boolean) -> Unit = { _, _ -> }
        set(value) {
            field = value
        }
    var uploadingAttachments: Boolean = false
        set(value) {
            field = value
            // Rerunning onChanged with the current text recomputes the send button, which stays
            // disabled while uploads are in progress even if text is present.
            onChanged(messageInputView.text.toString())
        }

    private var coroutineJob: Job = SupervisorJob()
    /**
     * The getter reads coroutineJob each time, so launches after a detach use the replacement job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineJob + Dispatchers.Main

    private var lastTextJob: Job? = null

    override fun onClick(view: View?) = when (view?.id) {
        R.id.sendButton -> {
            // The text is read before it is cleared, since setText("") empties the editor.
            val messageText = messageInputView.text.toString()
            messageInputView.setText("")
            sendButtonClickHandler(messageText, uploadingAttachments)
        }
        else -> Unit
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // Cancelling stops any pending debounced update; the fresh SupervisorJob lets the view
        // launch again if it is reattached.
        coroutineJob.cancel()
        coroutineJob = SupervisorJob()
    }
}
