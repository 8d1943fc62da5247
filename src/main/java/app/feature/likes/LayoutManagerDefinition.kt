/*
 * A Koin definition that creates the smoother-scrolling layout manager from the likes sheet
 * fragment's context; requireContext throws if the fragment is not attached.
 */
package app.feature.likes

import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.core.definition.Definition

internal val layoutManager: Definition<SmootherScrollingLinearLayoutManager> =
    {
        SmootherScrollingLinearLayoutManager(
            get<LikesBottomSheetDialogFragment>().requireContext()
        )
    }
