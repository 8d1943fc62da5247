package app.navigation2

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.repository2.TranslationsProvider

/**
 * Shared base that lets screens observe translated strings which can update after the first value.
 */
open class BaseViewModel(
    private val translationsRepository: TranslationsProvider
) : ViewModel() {

    fun getLiveString(
        @StringRes res: Int,
        vararg formatArgs: Any
    ): LiveData<String> {
        return translationsRepository.getLiveString(res, *formatArgs)
    }

    fun getLiveQuantityString(
        @PluralsRes res: Int,
        quantity: Int,
        vararg formatArgs: Any
    ): LiveData<String> {
        // The quantity picks the plural form, and formatArgs are passed separately for
        // substitution.
        return translationsRepository.getLiveQuantityString(res, quantity, *formatArgs)
    }

    /**
     * Same as getLiveQuantityString; the channel details screens use this name.
     */
    fun getQuantityString(
        res: Int,
        quantity: Int,
        vararg formatArgs: Any
    ): LiveData<String> = getLiveQuantityString(res, quantity, *formatArgs)

    /**
     * Same as getLiveString, under the name most screens use.
     */
    fun liveString(
        @StringRes res: Int,
        vararg formatArgs: Any
    ): LiveData<String> = getLiveString(res, *formatArgs)

    /**
     * Same as getLiveString; the channel screens use this name.
     */
    fun observeTranslation(
        @StringRes res: Int,
        vararg formatArgs: Any
    ): LiveData<String> = getLiveString(res, *formatArgs)

    /**
     * Same as getLiveString; the community screens use this name.
     */
    fun getTranslation(
        @StringRes res: Int,
        vararg formatArgs: Any
    ): LiveData<String> = getLiveString(res, *formatArgs)
}
