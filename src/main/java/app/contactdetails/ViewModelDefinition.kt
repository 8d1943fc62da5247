/*
 * Builds ContactDetailsViewModel from dependencies resolved in the current Koin scope.
 */
package app.contactdetails

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * contactIdOrSlug is the scope's String if one resolves, else an empty string. Named qualifiers
 * choose which scheduler, dispatcher and JSON adapter instance goes to each parameter.
 */
val viewModelDefinition: Scope.(ParametersHolder) -> ContactDetailsViewModel = {
    ContactDetailsViewModel(
        contactIdOrSlug = getOrNull<String>() ?: "",
        errorHandler = get(),
        channelsRepository = get(),
        mainScheduler = get(named("MainScheduler")),
        apiScheduler = get(named("ApiScheduler")),
        dbDispatcher = get(named("DbDispatcher")),
        apiDispatcher = get(named("ApiDispatcher")),
        contactRepository = get(),
        contactUtils = get(),
        sharedPrefsStorage = get(),
        translationProvider = get(),
        featureManager = get(),
        updateUserInteractor = get(),
        sectionResponseAdapter = get(named("JsonAdapterSectionResponseList")),
        contactsInteractor = get(),
        invalidationTracker = get(),
        translationsRepository = get()
    )
}
