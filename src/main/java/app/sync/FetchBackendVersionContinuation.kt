package app.sync

internal suspend fun SettingsManager.fetchBackendVersion() {
    val r1 = onboardApi.getBackendVersion()
    if (r1.isSuccessful) {
        // The legacy endpoint is tried only when the primary call is unsuccessful. If both fail,
        // the stored version stays unchanged.
        sharedPrefs.backendVersion = r1.unwrapBody()
    } else {
        val r2 = onboardApi.getBackendVersionWithLegacy()
        if (r2.isSuccessful) {
            sharedPrefs.backendVersion = r2.unwrapBody()
        }
    }
}
