package app.contactdetails

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

val viewModelDefinition: Scope.(ParametersHolder) -> ContactDetailsViewModel = {
    ContactDetailsViewModel(
        contactIdOrSlug = getOrNull<String>() ?: "",
        errorStateHandler = get(),
        channelsRepository = get(),
        mainScheduler = get(named("MainScheduler")),
        apiScheduler = get(named("ApiScheduler")),
        dbDispatcher = get(named("DbDispatcher")),
        apiDispatcher = get(named("ApiDispatcher")),
        contactRepository = get(),
        contactHelper = get(),
        sessionPreferences = get(),
        contactLabelTranslations = get(),
        featureManager = get(),
        fileUploadRepository = get(),
        onMenuSectionResponseListAdapter = get(named("JsonAdapterSectionResponseList")),
        myContactInteractor = get(),
        refreshStateHolder = get(),
        translationManager = get()
    )
}
