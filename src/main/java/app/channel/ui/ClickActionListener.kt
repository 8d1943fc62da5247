package app.channel.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.contactdetails.ContactDetailsFragment
import app.contactdetails.DetailsInfo
import app.databinding.ChatBoxViewBinding
import app.image.AvatarImageLoader
import app.ui3.ChatBoxView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import com.quaranix.messenger.android.util.BasePagedListAdapter
import com.quaranix.messenger.android.views.AttachmentWithPreview

/**
 * One click listener for several views; kind, fixed by the constructor used, selects the action and
 * how first, second and third are read back.
 */
class ClickActionListener private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val third: Any
) : View.OnClickListener {

    /** An option of the message options sheet: runs the option, then closes the sheet. */
    constructor(wrapper: View, option: ItemOption, sheet: OptionsBottomSheet) : this(0, wrapper, option, sheet)

    /** The tap overlay of a contact field: hands the field's value to action. */
    constructor(fragment: ContactDetailsFragment, field: DetailsInfo, action: (String) -> Unit) : this(1, fragment, field, action)

    /** The send button of the chat box: sends the typed text and empties the input. */
    constructor(binding: ChatBoxViewBinding, sendAction: (ChatBoxView.State, Boolean) -> Unit, chatBoxView: ChatBoxView) :
        this(2, binding, sendAction, chatBoxView)

    /** The play button of a GIF preview: loads and plays the animation in place. */
    constructor(attachmentWithPreview: AttachmentWithPreview, url: String, imageLoader: AvatarImageLoader) :
        this(3, attachmentWithPreview, url, imageLoader)

    /**
     * A list row: runs block once at a time; the adapter's click lock is released when the
     * returned owner reaches one of the releaseOn events.
     */
    constructor(adapter: BasePagedListAdapter<*, *>, block: () -> LifecycleOwner, releaseOn: List<Lifecycle.Event>) :
        this(4, adapter, block, releaseOn)

    /** A settings row with a choice: shows the items; the choice goes to the activity. */
    constructor(anchor: View, items: Array<String>, onClickListener: SettingsActivity) : this(5, anchor, items, onClickListener)

    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                (second as ItemOption).clickCallback((first as View).context)
                (third as OptionsBottomSheet).dismiss()
            }
            1 -> (third as (String) -> Unit)((second as DetailsInfo).value)
            2 -> {
                val binding = first as ChatBoxViewBinding
                val text = binding.messageInput.text?.toString() ?: ""
                (second as (ChatBoxView.State, Boolean) -> Unit)(ChatBoxView.State.TextMessage(text), (third as ChatBoxView).attachmentsAvailable)
                (third as ChatBoxView).message = ""
            }
            3 -> {
                val preview = first as AttachmentWithPreview
                (third as AvatarImageLoader).loadGif(second as String, "M")
                    .into(preview.findViewById<ImageView>(R.id.imageView)!!)
                preview.findViewById<TextView>(R.id.gifPlayButton)?.visibility = View.GONE
            }
            4 -> {
                val adapter = first as BasePagedListAdapter<*, *>
                val releaseOn = third as List<Lifecycle.Event>
                if (!adapter.clickLock.tryAcquire()) return
                val owner = (second as () -> LifecycleOwner)()
                owner.lifecycle.addObserver(object : LifecycleEventObserver {
                    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                        if (event in releaseOn) {
                            adapter.clickLock.release()
                            source.lifecycle.removeObserver(this)
                        }
                    }
                })
            }
            else -> {
                val anchor = first as View
                MaterialAlertDialogBuilder(anchor.context)
                    .setItems(second as Array<String>, DialogClickListener(third as SettingsActivity, anchor))
                    .show()
            }
        }
    }
}
