/*
 * Wires the likes bottom sheet's dependencies in a Koin scope tied to
 * LikesBottomSheetDialogFragment, so the view model, repository, target parameters, adapter and
 * navigator last only as long as that fragment's scope.
 */
package app.feature.likes

import androidx.recyclerview.widget.LinearLayoutManager
import com.quaranix.messenger.android.feature.AppNavigator
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val likesModule = module {
    scope<LikesBottomSheetDialogFragment> {
        viewModel(definition = likesViewModel)
        scoped(definition = apiLikesRepository)

        scoped(named("targetId"), keyId)
        scoped(named("targetType"), keyType)
        scoped(definition = targetParams)

        scoped(definition = apiLikesAdapter)
        // The bind also makes this definition resolvable when a LinearLayoutManager is requested.
        scoped(definition = layoutManager) bind LinearLayoutManager::class
        // requireActivity throws if the fragment is not attached, so resolve this only after
        // attachment.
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
