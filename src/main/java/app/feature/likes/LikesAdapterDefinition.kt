package app.feature.likes

import com.quaranix.messenger.android.feature.likes.LikesAdapter
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.scope.getViewModel
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

/**
 * Needs a bound LikesBottomSheetDialogFragment attached to an activity; requireActivity throws
 * otherwise.
 */
internal val apiLikesAdapter: Definition<LikesAdapter> = {
    LikesAdapter(
        activity = get<LikesBottomSheetDialogFragment>().requireActivity(),
        imageLoader =  get(),
        parentJob=get(named("ApiDispatcher")),
        likesViewModel = getViewModel<LikesViewModel>(
            // shares the view model held in the dialog fragment's view model store
            owner = {
                ViewModelOwner(get<LikesBottomSheetDialogFragment>().viewModelStore, null)
            }
        ),
        onClickSender = get<LikesBottomSheetDialogFragment>()
    )
}
