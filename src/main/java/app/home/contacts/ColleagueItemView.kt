package app.home.contacts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.quaranix.esa.engage.android.R

/**
 * The "new colleagues" block the contacts tab puts into Home's additional app bar area: the
 * horizontal list of recently joined colleagues and the button that clears it.
 */
class ColleagueItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_home_new_colleagues, this, true)
        // Hidden until the contacts tab shows it, which it does only when suggestions exist.
        visibility = GONE
    }
}
