/*
 * Koin factory for a horizontal SmootherScrollingLinearLayoutManager on the manage fragment's
 * context. requireContext throws unless the fragment is attached.
 */
package contactselect

import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SmootherLayoutManagerFactory: (Scope, ParametersHolder) -> LinearLayoutManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LinearLayoutManager {
        return SmootherScrollingLinearLayoutManager(
            scope.get<BaseManageGroupChannelFragment>().requireContext(),
            LinearLayoutManager.HORIZONTAL
        )
    }
}
