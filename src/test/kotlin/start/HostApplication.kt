package start

import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.firebase.FirebaseApp
import com.quaranix.messenger.android.CoyoApplication

/**
 * The app's own Application under Robolectric. A device starts the manifest's content providers
 * (Firebase's and androidx.startup's WorkManager initializer) before Application.onCreate;
 * Robolectric starts none, so the host does their part here first.
 */
class HostApplication : CoyoApplication() {
    override fun onCreate() {
        FirebaseApp.initializeApp(this)
        WorkManager.initialize(this, Configuration.Builder().build())
        super.onCreate()
    }
}
