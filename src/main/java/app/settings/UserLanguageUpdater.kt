package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body that stores the chosen content language on the server.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UserLanguageUpdater(
    viewModel: LanguageViewModel,
    language: String,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    viewModel.updateUserLanguage(language)
}
