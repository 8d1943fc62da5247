package app.feature.channel

import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Koin definition for the onboarding view model; the scheduler and dispatcher are resolved by
 * name, so those qualifiers must be registered.
 */
val loginViewModel: Definition<OnboardingViewModel> = {
    OnboardingViewModel(
        sharedPrefsStorage = get(),
        onboardInteractor = get(),
        myContactInteractor = get(),
        api = get(),
        ui = get(named("MainScheduler")),
        webStorage = get(),
        settingsManager = get(),
        errorStateHandler = get(),
        memoryDatabase = get(),
        coyoDatabase = get(),
        fileContext = get(named("DbDispatcher")),
        modelSyncer = get(),
        firebaseDataService = get(),
        permissionManager = get(),
        featureManager = get(),
        translations = get(),
        stringProvider = get())
}
