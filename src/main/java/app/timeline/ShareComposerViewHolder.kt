package app.timeline

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.LifecycleOwner
import app.chat.storage.TimelineListItem
import app.databinding.TimelineCreateItemBinding
import app.image.AvatarImageLoader
import app.paging.BaseViewHolder
import app.model.Contact
import app.observer.ObserverDispatcher
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R

/**
 * Composer row shown above the timeline; it only forwards picker clicks and shows a translated
 * prompt, the list item itself is not read.
 */
class ShareComposerViewHolder(
    private val binding: TimelineCreateItemBinding,
    private val imageLoader: AvatarImageLoader,
    private val user: LiveData<Contact?>,
    private val onClickFilePicker: FilePickerClickListener,
    private val onClickImagePicker: ImagePickerClickListener,
    private val translationsRepository: TranslationsProvider
) : BaseViewHolder<View, TimelineListItem>(binding.root) {

    companion object {
        const val viewType = 0
    }

    /**
     * What the avatar observer draws the user with.
     */
    fun getImageLoader(): AvatarImageLoader = imageLoader

    fun getBinding(): TimelineCreateItemBinding = binding

    override fun bind(listItem: TimelineListItem) {
        val item = listItem
        // Assumes the view's context is a LifecycleOwner, otherwise the cast throws. Each bind
        // adds another observer for the same owner, which shows the user's avatar.
        user.observe(binding.root.context as LifecycleOwner, ObserverDispatcher(this))

        // Prompt text comes from the translations provider as live data rather than straight from
        // resources.
        binding.setText(translationsRepository.getLiveString(R.string.timeline_share_something))
        binding.fileButton.setOnClickListener(
            FilePickerActionClickListener(
                onClickFilePicker
            )
        )
        binding.imageButton.setOnClickListener(
            ImagePickerActionClickListener(
                onClickImagePicker
            )
        )
    }

    /**
     * Wraps the callback so the view's click listener ignores the clicked view and only signals
     * the picker.
     */
    private class FilePickerActionClickListener(private val callback: FilePickerClickListener) : View.OnClickListener {
        override fun onClick(view: View?) {
            callback.onFilePickerClicked()
        }
    }

    private class ImagePickerActionClickListener(private val callback: ImagePickerClickListener) : View.OnClickListener {
        override fun onClick(view: View?) {
            callback.onImagePickerClicked()
        }
    }
}
