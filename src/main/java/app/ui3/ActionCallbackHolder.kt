/*
 * Anko-style builders that add custom views to a layout: a round icon button, a toolbar container
 * and the chat composer. Each builder passes a factory to ankoView, which creates the view with
 * the parent's context, runs the init block and adds the view. The chat box builder maps its
 * parameter names onto differently named setupHandlers arguments.
 */
package app.ui3

import android.content.Context
import android.view.Gravity
import android.view.ViewManager
import android.widget.FrameLayout
import android.widget.ImageView
import app.observer.ViewClickHandler
import com.quaranix.esa.engage.android.R
import org.jetbrains.anko.ankoView
import org.jetbrains.anko.dip

/**
 * A round "scroll to bottom" button; a click runs action.
 */
class ActionCallbackHolder(context: Context, var action: () -> Unit) : FrameLayout(context) {

    init {
        // The icon is a centered square 40dp wide, for example 80 px at a density of 2.
        val size = context.dip(40)
        setBackgroundResource(R.drawable.section_item_bottom_background)
        // A 4dp elevation lifts the button above the content so it casts a shadow.
        elevation = context.dip(4).toFloat()
        addView(ImageView(context).apply {
            setImageResource(R.drawable.ic_download_message_attachment)
        }, LayoutParams(size, size, Gravity.CENTER))
        // Clicks go to a ViewClickHandler wrapping this view; action is a var and can be replaced
        // after the view is built.
        setOnClickListener(ViewClickHandler(this))
    }
}

/** Adds an [ActionCallbackHolder] running [action] to this layout. */
inline fun ViewManager.actionCallbackHolder(
    noinline action: () -> Unit,
    init: ActionCallbackHolder.() -> Unit
): ActionCallbackHolder = ankoView({ ActionCallbackHolder(it, action) }, 0, init)

/** Adds a [ToolbarContainer] whose toolbar is filled by [children] to this layout. */
fun ViewManager.toolbarContainer(children: (ui.toolbar.CustomToolbar) -> Unit): ToolbarContainer =
    ankoView({ ToolbarContainer(it, children) }, 0) {}

/**
 * Adds a [ChatBoxView] to this layout with its send, recording, attachment and text handlers set.
 */
inline fun ViewManager.chatBox(
    noinline onSendClick: (ChatBoxView.State, Boolean) -> Unit,
    noinline onCameraClick: () -> Unit,
    noinline onVideoClick: () -> Unit,
    noinline onTextListener: (String) -> Unit,
    noinline onFileClick: () -> Unit,
    noinline onVoiceRecordClick: () -> Unit,
    noinline onUriSelected: (android.net.Uri) -> Unit,
    noinline onVoiceRecordingChanged: (Boolean) -> Unit,
    coroutineScope: kotlinx.coroutines.CoroutineScope,
    init: ChatBoxView.() -> Unit
): ChatBoxView = ankoView({ ChatBoxView(it) }, 0) {
    // The mapping is not one to one by name: onVideoClick feeds the gallery handler,
    // onVoiceRecordClick starts recording and onVoiceRecordingChanged stops it.
    setupHandlers(
        sendButtonClickHandler = onSendClick,
        startRecordingClickHandler = onVoiceRecordClick,
        stopRecordingClickHandler = onVoiceRecordingChanged,
        onMessageTextChanged = onTextListener,
        chooseFromGalleryClickHandler = onVideoClick,
        chooseFromFilesClickHandler = onFileClick,
        chooseFileFromKeyboardHandler = onUriSelected,
        takePictureHandler = onCameraClick,
        scope = coroutineScope
    )
    // The caller's init runs after the handlers are set, so it can override anything configured
    // above.
    init()
}
