package start

import android.app.Service
import android.content.Intent
import android.content.RestrictionsManager
import android.content.ServiceConnection
import android.os.Handler
import android.os.Looper
import android.os.Bundle
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import com.google.firebase.FirebaseApp
import com.quaranix.messenger.android.CoyoApplication
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The app's own Application under Robolectric. A device starts the manifest's content providers
 * (Firebase's and androidx.startup's WorkManager initializer) before Application.onCreate;
 * Robolectric starts none, so the host does their part here first. A device without a managed
 * configuration hands out empty application restrictions; Robolectric's default is none. On a device
 * an exception that no one catches on a worker thread ends the process; the host prints it instead,
 * since Crashlytics' handler, which waits for its own writer, would hold the worker for good.
 * Robolectric creates no service for bindService; the host creates the app's own service, binds it
 * and hands its binder to the connection on the main looper, as the system does.
 */
class HostApplication : CoyoApplication() {
    override fun onCreate() {
        shadowOf(getSystemService(RestrictionsManager::class.java)).setApplicationRestrictions(Bundle())
        FirebaseApp.initializeApp(this)
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("Uncaught in $thread: $e\n  at " + e.stackTrace.take(12).joinToString("\n  at ")) }
        val configuration = Configuration.Builder().build()
        if (WorkManager.isInitialized()) {
            // Robolectric keeps statics between tests: each test's application gets its own WorkManager.
            WorkManagerImpl.setDelegate(
                WorkManagerImpl(this, configuration, WorkManagerTaskExecutor(configuration.taskExecutor))
            )
        } else {
            WorkManager.initialize(this, configuration)
        }
        // FileProvider keeps each authority's roots in a static too, and they name an earlier test's directories.
        androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        super.onCreate()
    }

    override fun bindService(service: Intent, conn: ServiceConnection, flags: Int): Boolean {
        val component = service.component
        if (component == null || component.packageName != packageName) return super.bindService(service, conn, flags)
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Service>
        val instance = Robolectric.buildService(type, service).create().get()
        val binder = instance.onBind(service)
        ownConnections += conn
        ownServices += instance to service
        Handler(Looper.getMainLooper()).post { conn.onServiceConnected(component, binder) }
        return true
    }

    /** The connections bound to the app's own services here, which Robolectric does not know. */
    private val ownConnections = java.util.Collections.newSetFromMap(java.util.WeakHashMap<ServiceConnection, Boolean>())

    /** The app's own services bound here, with the intent each was bound with. */
    private val ownServices = ArrayList<Pair<Service, Intent>>()

    /** The test's end ends the app's process: its bound services are unbound and destroyed (their sockets close). */
    override fun onTerminate() {
        for ((instance, intent) in ownServices) runCatching { instance.onUnbind(intent); instance.onDestroy() }
        ownServices.clear()
        super.onTerminate()
    }

    /** Unbinding calls no onServiceDisconnected on a device; Robolectric's own would call it with no name. */
    override fun unbindService(conn: ServiceConnection) {
        if (!ownConnections.remove(conn)) super.unbindService(conn)
    }
}
