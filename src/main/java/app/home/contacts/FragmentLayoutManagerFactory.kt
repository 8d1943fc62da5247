package app.home.contacts

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import app.navigation2.BaseFragment

object FragmentLayoutManagerFactory : Function2<mk.b_2, jk.a_2, SmootherScrollingLinearLayoutManager> {
    /**
     * Parameter 0 must be a BaseFragment that is still attached, because requireContext throws
     * once it is detached.
     */
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2) =
        SmootherScrollingLinearLayoutManager(
            parameters.a<BaseFragment>(0, BaseFragment::class).requireContext()
        )
}
