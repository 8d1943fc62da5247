/*
 * Koin factory that resolves its dependencies from the scope and builds a LanguageViewModel. The
 * coroutine context is the one qualified as ApiDispatcher; every other dependency is looked up by
 * type alone.
 */
package app.settings

import org.koin.core.qualifier.named
import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.repository2.PrefsDependencies
import app.repository2.RefreshStateHolder
import app.repository2.TranslationsProvider
import org.koin.android.ext.koin.androidContext
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder as InjectionParams
import org.koin.core.scope.Scope as Scope2

/**
 * androidContext() needs an Android context registered with Koin at startup, otherwise resolution
 * fails.
 */
internal val SettingsViewModelFactory = { scope: Scope2, _: InjectionParams ->
    val context = scope.androidContext()
    val coroutineCtx: CoroutineContext = scope.get(CoroutineContext::class, named("ApiDispatcher"), null)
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
