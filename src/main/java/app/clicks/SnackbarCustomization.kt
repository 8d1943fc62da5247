/*
 * Holds snackbar options, where zero for the tint or the action text resource means that option is
 * skipped.
 */
package app.clicks

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

class SnackbarCustomization constructor(
        @ColorRes val backgroundTint: Int = 0,
        @StringRes val actionTextRes: Int = 0,
        val duration: Int = Snackbar.LENGTH_INDEFINITE
)
