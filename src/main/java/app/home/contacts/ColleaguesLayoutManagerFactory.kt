package app.home.contacts

import androidx.recyclerview.widget.RecyclerView
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager

object ColleaguesLayoutManagerFactory : Function2<mk.b_2, jk.a_2, SmootherScrollingLinearLayoutManager> {
    override operator fun invoke(scope: mk.b_2, parameters: jk.a_2) =
        SmootherScrollingLinearLayoutManager(
            scope.c(HomeContactsListFragment::class, null, null).requireActivity(),
            RecyclerView.HORIZONTAL
        )
}
