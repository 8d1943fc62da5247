package app.sync

import java.util.concurrent.CancellationException
import kotlinx.coroutines.launch

private suspend fun SettingsManager.updateServerVersionInfo() {
    try {
        // At most three attempts are made. A final failure is reported and swallowed, so callers
        // continue without a version.
        retry(3) {
            fetchBackendVersion()
        }
    } catch (ex: CancellationException) {
        throw ex
    } catch (ex: Throwable) {
        errorHandler.onError(ex)
    }
}

/**
 * Fetches the backend version in the background and stores it; a failure goes to the error
 * handler.
 */
fun SettingsManager.updateServerVersion() = launch {
    updateServerVersionInfo()
}
