/*
 * Exposes a paged list of likes for one target and asks the repository for the first page as soon
 * as the view model is created. Coroutines run on the injected context combined with the view
 * model's own Job, and the repository's LiveData carries the results.
 */
package app.feature.likes

import androidx.paging.PagedList
import androidx.lifecycle.LiveData
import app.model.LikeTarget
import app.navigation2.BaseViewModel
import app.navigation2.FeatureManager
import app.repository2.LikesRepository
import app.repository2.TranslationsProvider
import com.quaranix.esa.engage.android.R
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class LikesViewModel(
    private val target: LikeTarget,
    private val coroutineCtx: CoroutineContext,
    val repository: LikesRepository,
    featureManager: FeatureManager,
    private val translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {
    /**
     * Added to coroutineContext, so each coroutine launched here becomes a child of this Job.
     */
    private val job: CompletableJob = Job()

    val likesState: LiveData<PagedList<LikesRequest>> = repository.pagedList

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    init {
        // Load the first page of likes for the target
        launch {
            repository.getLikesForTarget(target, 0)
        }
    }

    /**
     * Initialised after the init block because Kotlin runs property initialisers and init blocks
     * in declaration order; the text comes through BaseViewModel's getLiveString.
     */
    val subtitle: LiveData<String> = getLiveString(R.string.shared_no_permission_subtitle)
}
