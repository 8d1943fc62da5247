/*
 * Koin definition that builds an ImageLinearLayout sized from the hosting activity's screen width.
 */
package app.timeline

import androidx.fragment.app.Fragment
import app.layout.ImageLinearLayout
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LinearLayoutFactory : (Scope, ParametersHolder) -> ImageLinearLayout {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ImageLinearLayout = with(p1) {
        val fragment = get<Fragment>()
        val requireActivity = fragment.requireActivity()

        // Item width is one twelfth of the display width, rounded down, e.g. 1080 px gives 90 px
        // per item.
        return ImageLinearLayout(
            itemWidth = requireActivity.resources.displayMetrics.widthPixels / 12
        )
    }
}
