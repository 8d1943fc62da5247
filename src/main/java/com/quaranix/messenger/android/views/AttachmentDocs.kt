/*
 * Renders one document attachment as a row with its name, a size and type line and an icon, and
 * acts on taps according to the attachment's current download state. `bindAttachment` fills the
 * row and points the `transferStatus` mediator at the `FileTransferManager` observation for that
 * attachment. The mediator's value then drives two things: the row's controls, through
 * `AttachmentStateObserver`, and the branch that `onDocClick` takes. Coroutines run on a
 * main-dispatcher scope, and the lifecycle is borrowed from the hosting context, which must itself
 * be a `LifecycleOwner`.
 */
package com.quaranix.messenger.android.views

import android.content.Context
import android.text.TextUtils
import android.text.format.Formatter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import app.channel.AttachmentIcons
import app.documents.FileDetailsObserver
import app.feature.password.AttachmentIntents
import app.feature.password.OpenAttachmentAction
import app.navigation2.UrlNavigator
import app.persistence.dao.AttachmentDao
import app.sync.FileTransferManager
import app.sync.observeDistinctForever
import app.ui.observers.CallbackObserver
import app.ui3.AttachmentStateObserver
import app.ui3.DownloadAttachmentJob
import app.ui3.setVisible
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class AttachmentDocs @JvmOverloads constructor(context: Context, val attrs: AttributeSet?) : LinearLayout(context, attrs, 0, 0),
    CoroutineScope, LifecycleOwner, KoinComponent {

    /**
     * With a `SupervisorJob`, a child launched from a tap that fails does not cancel the scope, so
     * later taps can still launch download jobs.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())

    /**
     * Read only inside `bindAttachment`, so a change takes effect at the next bind.
     */
    var readOnly = false

    /** Hides the row's download button (screens that must not offer the download). */
    var hideDownloadButton = false
        set(value) {
            field = value
            findViewById<View>(R.id.downloadAttachmentButton).visibility = if (value) GONE else VISIBLE
        }
    /**
     * Styleable index 1 sets whether the description line shows and defaults to true; index 0
     * below sets the name's line limit and defaults to 1. Both are read once, at construction.
     */
    var showDescription = context.obtainStyledAttributes(attrs, R.styleable.AttachmentDocs, 0, 0).getBoolean(1, true)
    var maxLines = context.obtainStyledAttributes(attrs, R.styleable.AttachmentDocs, 0, 0).getInt(0, 1)

    init {
        orientation = VERTICAL
        // Attaching to root adds the layout's children to this `LinearLayout`, which is what lets
        // the `findViewById` calls in the setters and in `bindAttachment` find them.
        LayoutInflater.from(context).inflate(R.layout.view_attachment_preview_doc, this, true)
    }

    /**
     * Starts with no value, and `onDocClick` does nothing until the first state arrives from a
     * bound source.
     */
    val transferStatus = MediatorLiveData<FileTransferManager.DownloadState>()

    // Observing the mediator keeps its sources active; each state redraws the row's controls.
    private val transferStatusObserver = AttachmentStateObserver(this, 1)

    // Detaches the source of the attachment bound last, so a rebound row only follows its new one.
    private var removeTransferSource: (() -> Unit)? = null

    internal val fileTransferManager by inject<FileTransferManager>()
    private val fileSharingManager by inject<AttachmentIntents>()
    internal val attachmentDao by inject<AttachmentDao>()

    /**
     * Looked up from the context only on first use, which happens when a non-local attachment with
     * a web link is tapped.
     */
    private val urlNavigator by lazy {
        context.findType<UrlNavigator>()
    }

    private fun assignDownloadState(downloadState: FileTransferManager.DownloadState?) {
        transferStatus.value = downloadState
    }

    fun bindAttachment(attachment: Attachment) {
        findViewById<TextView>(R.id.attachmentName).ellipsize = TextUtils.TruncateAt.MIDDLE
        findViewById<TextView>(R.id.attachmentName).maxLines = maxLines
        // Drops the previous attachment's source before adding the new one; without this, a reused
        // row would mix the states of both attachments into one mediator.
        removeTransferSource?.invoke()
        val source = fileTransferManager.observe(attachment)
        transferStatus.addSource(source, this::assignDownloadState)
        removeTransferSource = { transferStatus.removeSource(source) }
        // Runs on every bind with the same observer and owner, and LiveData ignores a repeat
        // registration of that pair, so the observer is added only once.
        transferStatus.observe(this, transferStatusObserver)
        findViewById<TextView>(R.id.attachmentName).text = attachment.displayName ?: attachment.name
        // The type is the uppercased extension: "report.final.pdf" gives "PDF", a name without a
        // dot gives an empty string, and a null name gives "BIN". For a positive length it is
        // prefixed with the formatted size and " • "; a null or zero length leaves the type alone.
        val type = (attachment.name?.substringAfterLast('.', "") ?: "bin")
            .uppercase(Locale.US).let { s ->
                val length = attachment.length ?: 0L
                if (length > 0L) {
                    val formattedSize = Formatter.formatFileSize(context, length)
                    return@let "%s • %s".format(formattedSize, s)
                }
                return@let s
            }
        findViewById<TextView>(R.id.attachmentDescription).text = type

        if (!readOnly) {
            // The listener captures this `attachment`, so rebinding replaces it with one for the
            // new attachment.
            findViewById<ConstraintLayout>(R.id.attachmentDocContainer).setOnClickListener { v ->
                onDocClick(attachment, v)
            }
        }

        val icon = AttachmentIcons.getIcon(attachment.resolveContentType())
        findViewById<AppCompatImageView>(R.id.fileIcon).setImageResource(icon)

        findViewById<TextView>(R.id.attachmentDescription).setVisible(showDescription)
    }

    /**
     * Branches on the last emitted state. Completed or Idle opens the file: a local one through
     * `CallbackObserver`, a remote one through its web link, if it has one. Downloading or Queued
     * cancels the transfer. Any other state starts a download. If no state has arrived yet, or the
     * attachment is `Attachment.EMPTY`, nothing happens.
     */
    fun onDocClick(attachment: Attachment, @Suppress("UNUSED_PARAMETER") v: View) {

        when (transferStatus.value ?: return) {
            FileTransferManager.DownloadState.Completed, FileTransferManager.DownloadState.Idle -> {
                if (attachment != Attachment.EMPTY) {
                    if (attachment.isLocal()) {
                        // Observes the attachment's transfer again, and `CallbackObserver`
                        // receives this view and the attachment.
                        fileTransferManager.observe(attachment).observeDistinctForever(CallbackObserver(this, attachment))
                    } else {
                        if (attachment != Attachment.EMPTY) {
                            attachment.webViewLink?.let {
                                urlNavigator.openUrl(it)
                            }
                        }
                    }
                }
            }
            is FileTransferManager.DownloadState.Downloading, FileTransferManager.DownloadState.Queued -> {
                if (attachment != Attachment.EMPTY) {
                    fileTransferManager.cancelDownload(attachment).observeDistinctForever(
                        FileDetailsObserver.NO_OP)
                }
            }
            else -> {
                if (attachment != Attachment.EMPTY) {
                    // Launched on this view's main-thread scope, so the job is started from the UI
                    // thread.
                    launch { DownloadAttachmentJob(this@AttachmentDocs, attachment) }
                }
            }
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0

        /**
         * Acts only on Completed or Idle; any other state, including null, does nothing. It
         * reaches the instance's private sharing manager and has it observe the attachment's
         * download state with an `OpenAttachmentAction` for the same manager and attachment.
         */
        fun onTransferStatusForSharing(attachmentDocs: AttachmentDocs, attachment: Attachment, downloadState: FileTransferManager.DownloadState?) {
            if (downloadState == FileTransferManager.DownloadState.Completed || downloadState == FileTransferManager.DownloadState.Idle) {
                attachmentDocs.fileSharingManager.let { manager -> manager.observeDownloadState(attachment,
                    OpenAttachmentAction(manager, attachment)).observeDistinctForever(FileDetailsObserver.ATTACHMENT_DOCS) }
            }
        }
    }

    /**
     * The cast throws `ClassCastException` when the view is inflated with a context that is not a
     * `LifecycleOwner`.
     */
    override val lifecycle: Lifecycle
        get() = (context as LifecycleOwner).lifecycle

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext
}
