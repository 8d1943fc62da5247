/*
 * Delivers a plural string through the callback, preferring a stored custom translation and
 * otherwise the platform plural resource for the quantity.
 */
package app.repository2


fun getQuantityString(translations: TranslationsRepositoryImpl, resId: Int, pluralization: String, callback: (String) -> Unit, formatArgs: Array<out Any>, quantity: Int){
    try{
        // The lookup key is the resource entry name with the pluralization suffix appended, so
        // each plural form is stored separately.
        val customTranslation = translations.translationsDao.findTranslation(translations.application.resources.getResourceEntryName(resId) + pluralization)?.customTranslation
        if (customTranslation == null) {
            callback(translations.application.resources.getQuantityString(resId, quantity, *formatArgs))
        } else {
            callback(String.format(customTranslation, *formatArgs))
        }
    } catch (e: Exception) {
        callback(translations.application.resources.getQuantityString(resId, quantity, *formatArgs))
    }
}
