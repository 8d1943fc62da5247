package app.feature.likes

import androidx.recyclerview.widget.LinearLayoutManager
import app.model.LikeTarget
import app.repository2.LikesRepository
import com.quaranix.messenger.android.feature.AppNavigator
import com.quaranix.messenger.android.feature.likes.LikesAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * Bindings live in the LikesBottomSheetDialogFragment scope, so each open sheet gets its own
 * repository, adapter and target, dropped when that scope closes.
 */
val likesModule = module {
    scope<LikesBottomSheetDialogFragment> {
        viewModel { LikesViewModel(get(), get(), get(), get(), get()) }
        scoped { LikesRepository(get()) }

        // The target id and type are read from the fragment when first requested, so the fragment
        // must have them set before anything in this scope resolves.
        scoped(named("targetId")) { get<LikesBottomSheetDialogFragment>().targetId }
        scoped(named("targetType")) { get<LikesBottomSheetDialogFragment>().targetType }
        scoped { LikeTarget(get(named("targetId")), get(named("targetType"))) }

        scoped { LikesAdapter() }
        // Bound as LinearLayoutManager too, so consumers asking for the base type get this
        // instance.
        scoped { SmootherScrollingLinearLayoutManager(get<LikesBottomSheetDialogFragment>().requireContext()) } bind LinearLayoutManager::class
        scoped {
            AppNavigator(
                get<LikesBottomSheetDialogFragment>().requireActivity(),
                get(named("CacheDirectory")),
                get(),
                get(),
                get()
            )
        }
    }
}
