/*
 * Koin definition for OnboardingViewModel that resolves every constructor argument from the
 * container. The main-thread scheduler and the database dispatcher are looked up by name
 * qualifier, so those named bindings must be registered under exactly "MainScheduler" and
 * "DbDispatcher".
 */
package app.feature.channel

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

val loginViewModel: Definition<OnboardingViewModel> = {
    OnboardingViewModel(
        sharedPrefsStorage = get(),
        interactor = get(),
        contactsInteractor = get(),
        apiInterface = get(),
        schedulerMainThread = get(named("MainScheduler")),
        webStorage = get(),
        settingsManager = get(),
        errorHandler = get(),
        coyoMemoryDatabase = get(),
        coyoDatabase = get(),
        dbDispatcher = get(named("DbDispatcher")),
        modelSyncer = get(),
        coyoFirebaseDataService = get(),
        permissionManager = get(),
        featureManager = get(),
        translationsRepository = get(),
        stringProvider = get())
}
