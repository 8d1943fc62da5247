/*
 * Runs as a WorkManager coroutine job that sometimes posts a low-priority reminder opening the
 * feedback culture cards screen. doWork checks login, a start timestamp and the session domain,
 * and makes sure every culture card image is cached, downloading and unzipping an archive if one
 * is missing. It then calls showReminderNotification, and that method's Result becomes the job's
 * result. Apart from success after posting, every outcome returns retry except the domain check,
 * which returns failure.
 */
package com.quaranix.messenger.android.feature.feedbackreminder

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.chat.storage.SessionPreferences
import app.storage.FileHelper
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.io.network.UnsuccessfulRequestException
import app.crash.CrashProxy
import feedback.ScheduleHelper
import kotlinx.coroutines.coroutineScope
import app.logging.Logger2
import app.push.NotificationHelper as Notifier
import okhttp3.OkHttpClient
import okhttp3.Request
import org.joda.time.DateTime
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named
import java.io.File
import kotlin.random.Random

class FeedbackReminderWorker(context: Context, workerParameters: WorkerParameters) : CoroutineWorker(context, workerParameters), KoinComponent {

    private val session: SessionPreferences by inject()
    private val scheduleHelper: ScheduleHelper by inject()
    private val fileStore: FileHelper by inject()
    private val errorReporter: CrashProxy by inject()
    /**
     * Named qualifiers pick a specific OkHttpClient and cache path from Koin; files are checked,
     * downloaded and extracted under this same path.
     */
    private val httpClient: OkHttpClient by inject(named("TokenHttpClient"))
    private val cacheDirectory: String by inject(named("CacheDirectory"))
    private val notifier: Notifier by inject()

    override suspend fun doWork(): Result = coroutineScope {
        Logger2.log("Starting...")

        // Being logged out, or running before the start timestamp, is treated as temporary, so
        // both ask WorkManager to retry later.
        if (!session.isLoggedIn) {
            Logger2.log("Not logged in, doing nothing")
            return@coroutineScope Result.retry()
        }

        if (System.currentTimeMillis() < FEATURE_START_DATE) {
            Logger2.log("It's not time yet..")
            return@coroutineScope Result.retry()
        }

        // Any other session domain returns failure instead of retry.
        if (session.domain != "core.intranet.example") {
            Logger2.log("Not on core, so let's fail...")
            return@coroutineScope Result.failure()
        }

        // Check if we got the files for the notification already cached
        val filesExists = CULTURE_CARD_FILES.map { fileName ->
            File("""$cacheDirectory${File.separator}$fileName""").exists()
        }

        // One missing file triggers a download of the whole archive; with all twelve present, the
        // notification step runs directly.
        if (filesExists.contains(false)) {
            Logger2.log("Downloading culture cards...")
            // The try's last expression, the Result from showReminderNotification, is what
            // coroutineScope returns. downloadCultureCards turns every failure into
            // UnsuccessfulRequestException, so a download or extraction error ends as retry.
            try {
                downloadCultureCards()
                showReminderNotification()
            } catch (e: UnsuccessfulRequestException) {
                return@coroutineScope Result.retry()
            }
        } else {
            showReminderNotification()
        }
    }

    /**
     * Fetches the archive with a blocking execute, saves it as culture-cards.zip in the cache
     * directory and unzips it there. The outer catch also catches the non-success throw, so every
     * failure is recorded with the error reporter before UnsuccessfulRequestException is thrown
     * again.
     */
    private fun downloadCultureCards() {
        try {
            Request.Builder().url("https://core.intranet.example/web/public-link/PUBLIC_LINK_ID/download").apply {
                httpClient.newCall(build()).execute().also {

                    if (!it.isSuccessful) {
                        throw UnsuccessfulRequestException
                    }
                    fileStore.downloadFile("culture-cards.zip", cacheDirectory, it.body)
                    fileStore.extractZip("${cacheDirectory}/culture-cards.zip", cacheDirectory)
                }
            }
        } catch (e: Exception) {
            errorReporter.recordException(e)
            throw UnsuccessfulRequestException
        }
    }

    /**
     * Returns success only when a notification was posted, otherwise retry. All gates must pass:
     * an hour from 7 through 18 inclusive (18:59 passes, 19:00 does not), Monday to Friday, and
     * none of the seven isOnDate checks matching.
     */
    private fun showReminderNotification(): Result {
        val now = DateTime()
        val isWithinNotificationFrame = now.hourOfDay().get() in 7..18
        val isInWorkdaysFrame = now.dayOfWeek in WORKDAYS
        val isNotAHoliday = scheduleHelper.isOnDate(now, 1, 1).not() &&
                scheduleHelper.isOnDate(now, 1, 5).not() &&
                scheduleHelper.isOnDate(now, 3, 10).not() &&
                scheduleHelper.isOnDate(now, 31, 12).not() &&
                scheduleHelper.isOnDate(now, 24, 12).not() &&
                scheduleHelper.isOnDate(now, 25, 12).not() &&
                scheduleHelper.isOnDate(now, 26, 12).not()

        val shouldSendReminder = when {
            isWithinNotificationFrame && isInWorkdaysFrame && isNotAHoliday -> {

                // The configured frequency sets the chance of a reminder per run
                when (scheduleHelper.settings.feedbackReminderFrequency()) {
                    // Each level is a one-in-N draw per run: level 1 posts with probability 1/120,
                    // level 2 with 1/60, level 3 with 1/25, level 4 always, and any other value
                    // never.
                    1 -> Random.nextInt(120) == 0
                    2 -> Random.nextInt(60) == 0
                    3 -> Random.nextInt(25) == 0
                    4 -> true
                    else -> false
                }
            }
            else -> false
        }

        if (shouldSendReminder) {
            notifier.run {
                /*
                 * Construct a Pending Intent pointing to the activity that the user has to be redirected to.
                 * This is the activity which runs when the user clicks on the notification.
                 */
                val redirectIntent = buildPendingIntent(
                        applicationContext,
                        R.id.feedbackReminderNotificationId,
                        FeedbackCultureCardsActivity::class.java,
                        null
                )

                /*
                 * Create the notification channel for Android Oreo and higher and set
                 * the default options like i. e. importance of the notification.
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose ID already exists only updates its name and
                    // description, so repeating this on every posting makes no duplicate.
                    val androidNotificationManager =
                            applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    val androidNotificationChannel = NotificationChannel(
                            applicationContext.getString(R.string.feedback_reminder_notification_channel_id),
                            applicationContext.getString(R.string.feedback_channel_description),
                            NotificationManager.IMPORTANCE_LOW
                    )
                    androidNotificationChannel.description = applicationContext.getString(R.string.feedback_channel_description)
                    androidNotificationChannel.setShowBadge(false)
                    androidNotificationChannel.enableLights(false)
                    androidNotificationManager.createNotificationChannel(androidNotificationChannel)
                }

                val title = applicationContext.getString(R.string.feedback_notification_title)
                val text = applicationContext.getString(R.string.feedback_notification_body)
                val notificationChannelId = applicationContext.getString(R.string.feedback_reminder_notification_channel_id)
                val notificationBuilder = buildNotification(applicationContext, notificationChannelId, title, text, redirectIntent)
                // The builder priority is set along with the channel importance because devices
                // before Android O use the priority instead of a channel.
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW)
                notificationBuilder.setSubText(applicationContext.getString(R.string.feedback_channel_description))

                val notificationTextStyle = NotificationCompat.BigTextStyle()
                notificationTextStyle.bigText(applicationContext.getString(R.string.feedback_notification_body))
                notificationBuilder.setStyle(notificationTextStyle)

                // Post the notification into the notification drawer.
                NotificationManagerCompat.from(applicationContext).notify(R.id.feedbackReminderNotificationId, notificationBuilder.build())
            }
            return Result.success()
        } else {
            return Result.retry()
        }
    }

    companion object {

        /**
         * doWork checks each image by exact name directly under the cache directory.
         */
        val CULTURE_CARD_FILES = listOf(
                "agile.jpg",
                "better.jpg",
                "feedback.jpg",
                "positive-mindset.jpg",
                "sustainability.jpg",
                "uncomplicated.jpg",
                "approachable.jpg",
                "fair.jpg",
                "motivation.jpg",
                "self-confidence.jpg",
                "trust.jpg",
                "unity.jpg"
        )

        /**
         * Epoch milliseconds, compared with System.currentTimeMillis; runs before this return
         * retry.
         */
        private const val FEATURE_START_DATE = 1571928600000
        /**
         * Joda day-of-week values, 1 for Monday through 5 for Friday.
         */
        private val WORKDAYS = 1..5

    }

}
