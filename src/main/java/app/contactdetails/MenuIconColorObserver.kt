package app.contactdetails

import androidx.annotation.ColorRes
import androidx.lifecycle.Observer
import com.quaranix.messenger.android.feature.contactdetails.ContactDetailsActivity

/**
 * Tints the toolbar's menu icons with the colour the screen's header state asks for (dark once
 * the header is collapsed); a null state uses [color].
 */
class MenuIconColorObserver(
    private val context: ContactDetailsActivity,
    @ColorRes private val color: Int
) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        context.tintMenuIcons(value ?: color)
    }
}
