/*
 * Resolves a string resource for a zero quantity and passes the result to the callback.
 */
package app.repository2

import app.core.getResourceEntryName

class ZeroStringLoader(
  private val repository: TranslationsRepositoryImpl,
  private val resId: Int,
  private val callback: (String) -> Unit,
  private val formatArgs: Array<out Any?>
) {

  // Prefers a stored "<entry name>_zero" translation, otherwise falls back to the app string resource
  fun load() {
    try {
      repository.translationsDao.findTranslation(
        repository.application.resources.getResourceEntryName(resId).plus("_zero"))
        ?.let {
          // The stored translation is formatted without formatArgs; the arguments reach only the
          // resource fallback.
          callback(String.format(it.customTranslation))
        } ?: callback(
        repository.application.getString(
          resId,
          *formatArgs)
      )
    } catch (e: Exception) {
      callback(
        repository.application.getString(
          resId,
          *formatArgs)
      )
    }
  }

}
