/*
 * Delivers a string through the callback, using a custom translation stored under the resource
 * entry name when one exists, else the app's string resource.
 */
package app.repository2


fun getSingleString(translations: TranslationsRepositoryImpl, resId: Int, callback: (String) -> Unit, formatArgs: Array<out Any>) {
    try {
        val customTranslation = translations.translationsDao.findTranslation(translations.application.resources.getResourceEntryName(resId))?.customTranslation
        if (customTranslation == null) {
            callback(translations.application.getString(resId, *formatArgs))
        } else {
            callback(String.format(customTranslation, *formatArgs))
        }
    } catch (e: Exception) {
        // Any failure in the lookup or formatting falls back to the bundled string.
        callback(translations.application.getString(resId, *formatArgs))
    }
}
