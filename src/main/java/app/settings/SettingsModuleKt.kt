package app.settings

import com.serjltt.moshi.adapters.c_2

/**
 * Wraps SettingsModule as a module value under the flags passed here.
 */
val settingsModule = c_2.e(false, false, SettingsModule)
