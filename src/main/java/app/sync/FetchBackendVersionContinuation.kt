/*
 * Fetches the backend version into shared preferences, trying the legacy endpoint only if the
 * first request fails.
 */
package app.sync

internal suspend fun SettingsManager.fetchBackendVersion() {
    val r1 = onboardApiInterface.getBackendVersion()
    if (r1.isSuccessful) {
        sharedPrefsStorage.backendVersion = r1.unwrapBody()
    } else {
        val r2 = onboardApiInterface.getBackendVersionWithLegacy()
        // If both requests fail, the stored version is left unchanged.
        if (r2.isSuccessful) {
            sharedPrefsStorage.backendVersion = r2.unwrapBody()
        }
    }
}
