package app.resources

import android.content.Context
import androidx.annotation.StringRes

/**
 * Reads string resources for view models, which hold no context of their own.
 */
class StringProvider(private val context: Context) {
    fun getString(@StringRes id: Int): String = context.getString(id)
}
