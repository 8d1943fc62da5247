/*
 * Contract for localized strings: one-off formatted lookups, LiveData variants for plain and
 * quantity strings, and swapping the Resources read from.
 */
package app.repository2

import android.content.res.Resources
import androidx.lifecycle.LiveData

interface TranslationsProvider {
    fun getLiveString(resId: Int, vararg formatArgs: Any): LiveData<String>
    fun getFormattedString(resId: Int, vararg formatArgs: Any): String
    fun setResources(resources: Resources)
    fun getLiveQuantityString(resId: Int, quantity: Int, vararg formatArgs: Any): LiveData<String>
}
