/*
 * Builds SettingsManager from seven dependencies: the fifth and seventh use named qualifiers, and
 * the rest resolve by type.
 */
package app.di

import org.koin.core.qualifier.named

val ChatRepositoryWithCacheDefinition: org.koin.core.definition.Definition<app.sync.SettingsManager> = {
    app.sync.SettingsManager(
        get(),
        get(),
        get(),
        get(),
        get(named("ApiDispatcher")),
        get(),
        get(named("JsonAdapterSectionResponseList"))
    )
}
