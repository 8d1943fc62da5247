/*
 * Exposes an image loader, a stream of share actions and two translated texts. It is its own
 * coroutine scope: coroutines launched in it run in the injected context under a Job that
 * onCleared cancels, so they stop when the ViewModel is cleared.
 */
package app.feature.photo

import androidx.lifecycle.LiveData
import app.core.ObservableValue
import app.image.AvatarImageLoader
import app.navigation2.BaseViewModel
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class AttachmentViewModel(
    val imageLoader: AvatarImageLoader,
    private val coroutineCtx: CoroutineContext,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    /**
     * This getter is evaluated on each access, so it sees job even though job is declared below
     * it.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    private var job: CompletableJob = Job()
    val events = ObservableValue<PhotoShareAction>()
    val somethingWentWrongText: LiveData<String> = getLiveString(R.string.shared_something_went_wrong)
    val stillLoadingText: LiveData<String> = getLiveString(R.string.images_still_loading)

    override fun onCleared() {
        // Cancelling the job before super.onCleared stops every child coroutine of this scope.
        job.cancel()
        super.onCleared()
    }

}
