package start

import android.content.RestrictionsManager
import android.os.Bundle
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.FirebaseApp
import com.quaranix.messenger.android.CoyoApplication
import org.robolectric.Shadows.shadowOf

/**
 * The app's own Application under Robolectric. A device starts the manifest's content providers
 * (Firebase's and androidx.startup's WorkManager initializer) before Application.onCreate;
 * Robolectric starts none, so the host does their part here first. A device without a managed
 * configuration hands out empty application restrictions; Robolectric's default is none. On a device
 * an exception that no one catches on a worker thread ends the process; the host prints it instead,
 * since Crashlytics' handler, which waits for its own writer, would hold the worker for good.
 */
class HostApplication : CoyoApplication() {
    override fun onCreate() {
        shadowOf(getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(Bundle())
        FirebaseApp.initializeApp(this)
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in $thread: $e") }
        val configuration = Configuration.Builder().build()
        if (WorkManager.isInitialized()) {
            // Robolectric keeps statics between tests: each test's application gets its own WorkManager.
            WorkManagerImpl.setDelegate(
                WorkManagerImpl(this, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
            )
        } else {
            WorkManager.initialize(this, configuration)
        }
        super.onCreate()
    }
}
