/*
 * Loads one sender's apps and publishes them through the apps LiveData. The view model is its own
 * CoroutineScope, joining the injected context with a job that onCleared cancels.
 */
package app.observer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.repository.PageRepository
import kotlin.coroutines.CoroutineContext

class AllAppsViewModel(private val coroutineCtx: CoroutineContext, val pageRepository: PageRepository, val senderId: String) : ViewModel(), CoroutineScope {

    var job: CompletableJob = Job()

    val apps = MutableLiveData<List<AppResponse>>()

    fun getAllAppsBySender() {
        launch {
            val result = pageRepository.appsDao.loadApps(senderId)
            apps.postValue(result)
        }
    }

    override fun onCleared() {
        job.cancel()
        // Replaced so that coroutineContext holds a live job again; otherwise any launch after
        // clearing would start already cancelled.
        job = Job()
    }

    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job
}
