/*
 * Exposes one community as LiveData, looked up by senderId as an id or slug, and drops consecutive
 * equal values. It is also a coroutine scope built from the injected context plus its own job,
 * which is cancelled when the view model is cleared.
 */
package app.communities

import androidx.lifecycle.LiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.ViewModel
import com.quaranix.messenger.android.io.persistence.data.Community
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext
import app.repository2.CommunityRepository

class CommunityViewModel(
    private val coroutineCtx: CoroutineContext,
    communityRepository: CommunityRepository,
    senderId: String,
) :
    ViewModel(), CoroutineScope {

    private var job: CompletableJob = Job()

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val community: LiveData<Community> =
        communityRepository.getCommunityByIdOrSlugLive(senderId).distinctUntilChanged()

    /**
     * Cancels running coroutines, then installs a fresh job so coroutineContext never hands out a
     * cancelled one.
     */
    override fun onCleared() {
        job.cancel()
        job = Job()
    }
}
