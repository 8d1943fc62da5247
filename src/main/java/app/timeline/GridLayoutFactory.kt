/*
 * Koin definition that builds an ImageGridLayout sized from the hosting activity's screen width.
 */
package app.timeline

import androidx.fragment.app.Fragment
import app.layout.ImageGridLayout
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GridLayoutFactory : (Scope, ParametersHolder) -> ImageGridLayout {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): ImageGridLayout = with(p1) {
        val fragment = get<Fragment>()
        val requireActivity = fragment.requireActivity()

        // Item width is a quarter of the display width in integer pixels, e.g. 1080 px gives 270.
        // requireActivity throws if the fragment is detached.
        return ImageGridLayout(
            itemWidth = requireActivity.resources.displayMetrics.widthPixels / 4,
            0
        )
    }
}
