package com.quaranix.messenger.android.feature.feedbackreminder

import androidx.work.ListenableWorker.Result
import start.WorkerRun
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import com.quaranix.messenger.android.io.network.SignedIn
import start.Driver
import start.HostRunner
import java.io.File

/**
 * The feedback reminder runs only for the core tenant: there it caches the culture cards from
 * their public link before it considers a reminder; elsewhere it ends for good.
 */
@RunWith(HostRunner::class)
class FeedbackReminderWorkerJobTest {

    @Test
    fun reminderEndsOnOtherTenants() {
        SignedIn.signIn(Driver().launch(), "anna", "secret1")
        assertEquals(Result.failure(), WorkerRun.run(FeedbackReminderWorker::class.java))
    }

    @Test
    fun reminderCachesCultureCardsOnCore() {
        SignedIn.signIn(Driver().launch(), "anna", "secret1", domain = "core.intranet.example")
        val cache = GlobalContext.get().get<String>(named("CacheDirectory"))

        assertNotEquals(Result.failure(), WorkerRun.run(FeedbackReminderWorker::class.java))

        val missing = FeedbackReminderWorker.CULTURE_CARD_FILES.filterNot { File(cache, it).exists() }
        assertTrue(missing.toString(), missing.isEmpty())
    }
}
