package app.timeline

import androidx.fragment.app.Fragment
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

object SmoothLayoutManagerFactory : Function2<mk.b_2, jk.a_2, SmootherScrollingLinearLayoutManager> {
    override fun invoke(single: mk.b_2, it: jk.a_2): SmootherScrollingLinearLayoutManager {
        // Requires a Fragment resolvable from this scope. requireContext throws if that fragment
        // is not attached.
        return single.c<Fragment>( Fragment::class, null, null ).requireContext().run {
            SmootherScrollingLinearLayoutManager(this)
        }
    }
}
