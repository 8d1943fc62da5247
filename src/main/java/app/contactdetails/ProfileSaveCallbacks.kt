package app.contactdetails

import com.quaranix.messenger.android.io.model.receive.ContactResponse
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Runs once the profile save has ended: sends the avatar (kind 0) or the cover (kind 1) when it
 * changed during editing.
 */
class ModelSyncer(
    private val viewModel: ContactDetailsViewModel,
    private val changed: Boolean,
    private val value: String?,
    private val kind: Int
) : Action {
    override fun run() {
        if (changed) {
            viewModel.updateImage(kind, value)
        }
    }
}

/**
 * Stores the contact the server returns for a saved name, so the screen shows it at once.
 */
class CommentsViewModel(private val viewModel: ContactDetailsViewModel) : Consumer<Any?> {
    override fun accept(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val response = value as? Response<ContactResponse>
        val contact = response?.body()?.takeIf { response.isSuccessful && it.id.isNotEmpty() }?.toContact() ?: return
        viewModel.launch(viewModel.dbDispatcher) { viewModel.contactRepository.contactDao.upsert(contact) }
    }
}

/**
 * The end of the profile save: kind 0 on success leaves edit mode; any other kind hands the
 * failure on and keeps the form open.
 */
class CommunityActionListener(private val viewModel: ContactDetailsViewModel, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        viewModel.isSaving.value = false
        if (kind == 0) {
            viewModel.hasChanges.value = false
            viewModel.isEditing.value = false
        } else {
            viewModel.errorHandler.onError(value as Throwable)
        }
    }
}
