/*
 * Builds a flow that emits a localized quantity string through callbacks pushed with trySend,
 * routing zero queries to a zero-string loader and others to a one/other plural lookup; awaitClose
 * keeps it open until the collector cancels.
 */
package app.repository2

import app.core.getPluralOrZeroString
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

fun quantityStringFlow(quantity: Int?, queryValue: Int, translations: TranslationsRepositoryImpl, formatArgs: Array<out Any>, resId: Int): Flow<String> = callbackFlow {
    try {
        if (quantity != null && queryValue == 0){ //A count of 0 uses the separate zero resource when one is given
            // A zero quantity emits an empty string without loading anything.
            if (quantity == 0) trySend("")
            else {
                // Runs in its own IO scope, independent of the flow's producer.
                CoroutineScope(Dispatchers.IO).launch {
                    ZeroStringLoader(translations, quantity, {value -> trySend(value)}, formatArgs).load()
                }
            }
        } else {
            // Only queryValue 1 takes the _one form; every other value, including negatives, takes
            // _other.
            if (queryValue == 1) TranslationsRepositoryImpl.fetchStringAsync(translations, resId, queryValue, "_one", formatArgs){
                trySend(it)
            } else TranslationsRepositoryImpl.fetchStringAsync(translations, resId, queryValue, "_other", formatArgs){
                trySend(it)
            }
        }
    } catch (e: Exception) {
        trySend(translations.application.resources.getPluralOrZeroString(resId, quantity, queryValue, *formatArgs))
    }
    awaitClose()
}
