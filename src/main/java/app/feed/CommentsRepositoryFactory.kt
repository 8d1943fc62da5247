/*
 * Builds a ContactPresenter from a Koin scope. Its context and lifecycle owner come from the
 * scoped CommentsFragment, and the remaining dependencies come from the scope's definitions.
 */
package app.feed

import app.mentions.ContactPresenter
import com.quaranix.messenger.android.feature.home.news.CommentsFragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import java.util.concurrent.Executor

internal object CommentsRepositoryFactory : (Scope, ParametersHolder) -> ContactPresenter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContactPresenter = scope.run {
        // requireContext throws if the fragment is detached, and viewLifecycleOwner throws if it
        // has no view, so this must run while the view exists. The executor and dispatcher are
        // looked up only by their named qualifiers.
        ContactPresenter(
            context = get<CommentsFragment>().requireContext(),
            lifecycleOwner = get<CommentsFragment>().viewLifecycleOwner,
            dbExecutor = get<Executor>(qualifier = named("DbExecutor")),
            dbDispatcher = get<CoroutineContext>(qualifier = named("DbDispatcher")),
            contactDao = get(),
            contactRepository = get(),
            sharedPrefsStorage = get(),
            imageLoader = get()
        )
    }
}
