/*
 * Passes each call straight to the FirebaseCrashlytics instance it receives, with no filtering,
 * buffering or added context.
 */
package reporting

import com.google.firebase.crashlytics.FirebaseCrashlytics

/**
 * Thin wrapper around FirebaseCrashlytics.
 */
class CrashlyticsWrapper(private val crashlytics: FirebaseCrashlytics) {

    fun log(msg: String) {
        crashlytics.log(msg)
    }

    fun recordException(throwable: Throwable) {
        crashlytics.recordException(throwable)
    }

    fun setCustomKey(key: String, value: String) {
        crashlytics.setCustomKey(key, value)
    }
}
