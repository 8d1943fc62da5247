/*
 * Describes one bottom-sheet option through resource ids for its text, icon and style. It also
 * holds a click callback that receives a Context and does nothing unless one is supplied.
 */
package app.channel.ui

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import com.quaranix.esa.engage.android.R

data class ItemOption(
    @StringRes val textResource: Int,
    @DrawableRes val icon: Int,
    @StyleRes val style: Int = R.style.BottomSheetOption_General,
    val clickCallback: (Context) -> Unit = NoOpClickCallback
) {

    object NoOpClickCallback : (Context) -> Unit {

        override fun invoke(context: Context) {
            // do nothing by default
        }
    }
}
