/*
 * Sends a report for a timeline item in a coroutine and publishes whether it succeeded as a
 * Boolean through postResult.
 */
package app.report

import androidx.lifecycle.MutableLiveData
import app.navigation2.BaseViewModel
import app.repository.TimelineInteractor
import app.repository2.TranslationsProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.Response
import kotlin.coroutines.CoroutineContext

class ReportItemViewModel constructor(
    private val timelineInteractor: TimelineInteractor,
    private val coroutineCtx: CoroutineContext,
    translationsRepository: TranslationsProvider
) : BaseViewModel(translationsRepository), CoroutineScope {

    private var job = Job()

    /**
     * Each launch runs on the injected context plus this Job, so every report coroutine shares one
     * parent job.
     */
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + job

    val postResult = MutableLiveData<Boolean>()

    fun reportPost(timeLineItemId: String, message: String, isAnonymous: Boolean) {
        launch {
            val result: Response<Any>? = timelineInteractor.reportPost(timeLineItemId, message, isAnonymous)
            // postValue allows setting from a background thread; the result is true only for a
            // non-null response with code 201, so e.g. 200 gives false.
            postResult.postValue(result != null && result.isSuccessful && result.code() == 201)
        }
    }

}
