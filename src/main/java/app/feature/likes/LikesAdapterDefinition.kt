/*
 * A Koin definition that builds the LikesAdapter from the likes sheet fragment, using its activity
 * as lifecycle owner, the ApiDispatcher context and the fragment's view model, with the fragment
 * itself as the listener for sender taps.
 */
package app.feature.likes

import com.quaranix.messenger.android.feature.likes.LikesAdapter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.definition.Definition
import org.koin.core.qualifier.named

internal val apiLikesAdapter: Definition<LikesAdapter> = {
    LikesAdapter(
        lifecycleOwner = get<LikesBottomSheetDialogFragment>().requireActivity(),
        imageLoader =  get(),
        coroutineCtx = get(named("ApiDispatcher")),
        // shares the view model held in the dialog fragment's view model store
        likesViewModel = get<LikesBottomSheetDialogFragment>().getViewModel<LikesViewModel>(),
        onClickSender = get<LikesBottomSheetDialogFragment>()
    )
}
