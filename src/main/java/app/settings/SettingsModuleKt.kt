package app.settings

import org.koin.dsl.module

/**
 * Wraps SettingsModule as a module value.
 */
val settingsModule = module(moduleDeclaration = SettingsModule)
