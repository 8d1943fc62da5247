package app.settings

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * Coroutine body that loads the languages the tenant offers into the view model.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun ActiveLanguagesLoader(
    viewModel: LanguageViewModel,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    viewModel.getActiveLanguages()
}
