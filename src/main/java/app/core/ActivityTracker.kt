/*
 * Counts activity lifecycle callbacks in four atomic counters and logs each callback with Timber.
 * Foreground state comes from resumes outnumbering pauses, and visibility comes from starts
 * outnumbering stops. The counters are protected and only ever grow, so subclasses can read them.
 * An overriding subclass must call super before reading them, or its counts lag one callback
 * behind.
 */
package app.core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import timber.log.Timber
import java.util.concurrent.atomic.AtomicInteger

open class ActivityTracker : Application.ActivityLifecycleCallbacks {

    protected val resumedCount = AtomicInteger(0)
    protected val pausedCount = AtomicInteger(0)
    protected val startedCount = AtomicInteger(0)
    protected val stoppedCount = AtomicInteger(0)

    /**
     * After two resumes and one pause, 2 > 1 gives true; a second pause makes it 2 > 2, which is
     * false.
     */
    val isInForeground: Boolean
        get() = this.resumedCount.get() > pausedCount.get()


    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        Timber.d("Activity created: ${activity.componentName}")
    }

    override fun onActivityDestroyed(activity: Activity) {
        Timber.d("Activity destroyed: ${activity.componentName}")
    }

    override fun onActivityPaused(activity: Activity) {
        // This runs before the log line, so the logged foreground flag already includes this
        // pause.
        pausedCount.incrementAndGet()
        Timber.d("Activity paused: ${activity.componentName}. Is in foreground: $isInForeground")
    }

    override fun onActivityResumed(activity: Activity) {
        resumedCount.incrementAndGet()
        Timber.d("Activity resumed: ${activity.componentName}")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        Timber.d("Activity saved instance state: ${activity.componentName}")
    }

    override fun onActivityStarted(activity: Activity) {
        startedCount.incrementAndGet()
        Timber.d("Activity started: ${activity.componentName}")
    }

    override fun onActivityStopped(activity: Activity) {
        stoppedCount.incrementAndGet()
        // With three starts and three stops, 3 > 3 is false, so no activity is left visible.
        val isVisible = startedCount.get() > stoppedCount.get()
        Timber.d("Activity stopped: ${activity.componentName}. Is visible: $isVisible")
    }
}
