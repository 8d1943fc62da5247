package app.settings

import app.analytics.QualifierFactory
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.repository2.PrefsDependencies
import app.repository2.RefreshStateHolder
import app.repository2.TranslationsProvider
import ext.ContextExtensions
import kotlin.coroutines.CoroutineContext
import params.InjectionParams
import scopes.Scope2

/**
 * Builds the view model registered for this module, drawing its dependencies from the given scope.
 */
internal val SettingsViewModelFactory = { scope: Scope2, _: InjectionParams ->
    val context = ContextExtensions.androidContext(scope)
    val coroutineCtx: CoroutineContext = scope.get(CoroutineContext::class, QualifierFactory.named("ApiDispatcher"), null)
    val sharedPrefsStorage: SessionPreferences = scope.get(SessionPreferences::class, null, null)
    val settingsRepository: PrefsDependencies = scope.get(PrefsDependencies::class, null, null)
    val invalidationTracker: RefreshStateHolder = scope.get(RefreshStateHolder::class, null, null)
    val errorHandler: ErrorStateHandler = scope.get(ErrorStateHandler::class, null, null)
    val translationsProvider: TranslationsProvider = scope.get(TranslationsProvider::class,null,null)
    LanguageViewModel(
        context,
        coroutineCtx,
        sharedPrefsStorage,
        settingsRepository,
        errorHandler,
        invalidationTracker,
        translationsProvider
    )
}
