package app.koin.global

import org.koin.core.Koin
import org.koin.core.KoinApplication
import org.koin.core.error.KoinAppAlreadyStartedException

object GlobalKoin {
    // Koin instance of the started application; null until startKoin has run.
    @JvmField
    var koinApplication: Koin? = null

    fun startKoin(koinApplication: KoinApplication) {
        // A second call throws instead of replacing the stored instance, so the first started
        // application stays in use.
        if (this.koinApplication != null) {
            throw KoinAppAlreadyStartedException("A Koin Application has already been started")
        }
        this.koinApplication = koinApplication.koin
    }
}
