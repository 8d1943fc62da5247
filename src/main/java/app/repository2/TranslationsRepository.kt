/*
 * Declares the translations store: a flow of widget entries per language and key, updating and
 * refreshing translations, and loading them for a version with refresh and response callbacks.
 */
package app.repository2

import androidx.lifecycle.LiveData
import app.widgets.WidgetEntry
import kotlinx.coroutines.flow.Flow

interface TranslationsRepository {

  fun getStringFlow(
    language: String,
    key: String,
    value: String,
    refresh: Boolean,
    newOrModified: String?,
  ): Flow<Resource<List<WidgetEntry>>>

  suspend fun updateTranslation(language: String, key: String, value: Boolean)

  suspend fun refreshTranslations(
    language: String,
    key : String,
    value: String?,
    refresh: Boolean = true
  )

  suspend fun loadTranslations(
    version: String,
    refresh: suspend () -> Unit,
    response: suspend (LiveData<String>) -> Unit
  ): WidgetEntry

}
