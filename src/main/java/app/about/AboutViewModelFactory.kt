package app.about

import org.koin.core.definition.Definition

// DEFINITION OF THE FACTORY METHOD: WHAT DOES Koin HAVE TO DO WHEN SOMEONE *ASKS* FOR A [AboutViewModel] OBJECT
val AboutViewModelFactory: Definition<AboutViewModel> = {
    AboutViewModel(
        featureManager = get(),
        sharedPrefsStorage = get(),
        firebaseDataService = get(),
        translationsRepository = get()
    )
}
