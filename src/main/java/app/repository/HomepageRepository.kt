/*
 * Downloads the MOBILE landing pages and stores each one as a Homepage row. The class is also a
 * coroutine scope. Its context joins the supplied context with its own supervisor job, so one
 * failing child does not cancel its siblings. fetchHomepages runs in the caller's coroutine and
 * reports failures to the error handler instead of throwing them.
 */
package app.repository

import app.errors2.ErrorStateHandler
import app.sync.retry
import app.model.Homepage
import app.persistence.dao.FolderDao
import app.persistence.dao.SearchDao
import app.persistence.dao.ShortcutDao
import app.persistence.dao.TagDao
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob

class HomepageRepository(
    private val api: CoyoApiInterface,
    private val errorHandler: ErrorStateHandler,
    val homepageDao: FolderDao,
    widgetDao: TagDao,
    latestBlogArticleDao: ShortcutDao,
    videoPreviewDataDao: SearchDao,
    private val coroutineCtx: CoroutineContext,
) : CoroutineScope {
    /**
     * This job is created once per repository, so every coroutine launched on this scope shares
     * it.
     */
    private val supervisorJob: CompletableJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = coroutineCtx + supervisorJob

    suspend fun fetchHomepages() {
        try {
            retry {
                val response = api.getLandingPages("MOBILE")
                val body = response.body()
                if (response.isSuccessful && body != null) {
                    // Each landing page is copied field by field into a Homepage, and all of them
                    // are upserted in a single call.
                    homepageDao.upsertAll(body.map {
                        Homepage(
                            it.id,
                            it.name,
                            it.slug,
                            it.typeName,
                            it.visibility,
                            it.displayName
                        )
                    })
                } else {
                    // Turns an unsuccessful or empty response into an exception, so it passes
                    // through retry and, if it escapes, reaches the error handler.
                    throw IllegalStateException()
                }
            }
        } catch (ex: Exception) {
            // Catches every Exception, including cancellation, so callers never see a failure.
            errorHandler.onError(ex)
        }
    }
}
