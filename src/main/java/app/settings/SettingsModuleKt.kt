package app.settings


/**
 * Wraps SettingsModule as a module value under the flags passed here.
 */

