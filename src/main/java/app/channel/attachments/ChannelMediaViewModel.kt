/*
 * Holds the paged attachments of one channel, along with the translated title and empty-state text
 * for the media screen.
 */
package app.channel.attachments

import androidx.lifecycle.switchMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import app.navigation2.BaseViewModel
import app.repository2.AttachmentRepository
import app.repository2.TranslationsProvider
import app.viewmodel.callbacks.SwitchFunction

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.persistence.data.Attachment

class ChannelMediaViewModel(
    channelId: String,
    val attachmentRepository: AttachmentRepository,
    val translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository) {

    /**
     * A private LiveData is seeded with the channel id and switch-mapped through SwitchFunction,
     * so the paged list is loaded for that id. Nothing outside this expression can reach that
     * source, so the id never changes after construction.
     */
    val attachments: LiveData<androidx.paging.PagedList<Attachment>> = MutableLiveData<String>().run {
        value = channelId
        this.switchMap { SwitchFunction(this@ChannelMediaViewModel).apply(it) as LiveData<androidx.paging.PagedList<Attachment>> }
    }

    val channelTitle: LiveData<String> = getLiveString(R.string.messaging_channel_media)
    val emptyMessage: LiveData<String> = getLiveString(R.string.messaging_channel_no_media)
}
