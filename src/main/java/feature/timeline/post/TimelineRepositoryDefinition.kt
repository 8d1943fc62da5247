/*
 * Builds the ContactPresenter for the post screen from values taken from the scope: the activity,
 * the "DbExecutor" Executor, the "DbDispatcher" CoroutineContext, contact storage, session
 * preferences and the avatar loader.
 */
package feature.timeline.post

import app.persistence.dao.ContactDao
import app.database.dao.ContactRepositoryBase
import app.image.AvatarImageLoader
import app.mentions.ContactPresenter
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import java.util.concurrent.Executor
import org.koin.core.parameter.ParametersHolder
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

internal object TimelineRepositoryDefinition : (Scope, ParametersHolder) -> ContactPresenter {
    override fun invoke(scope: Scope, params: ParametersHolder): ContactPresenter {
        // The loader is fetched first but passed last; all arguments are positional, so their
        // order must follow the constructor.
        val loader = scope.get(AvatarImageLoader::class, null, null) as AvatarImageLoader
        // The activity is resolved twice and passed as both of the first two arguments, so both
        // lookups require a CreateTimelineItemActivity in the scope. Each qualified lookup fails
        // if its named binding is not registered.
        return ContactPresenter(
            scope.get(CreateTimelineItemActivity::class, null, null)
                    as CreateTimelineItemActivity,
            scope.get(CreateTimelineItemActivity::class, null, null)
                    as CreateTimelineItemActivity,
            scope.get(Executor::class, named("DbExecutor"), null)
                    as Executor,
            scope.get(CoroutineContext::class, named("DbDispatcher"), null)
                    as CoroutineContext,
            scope.get(ContactDao::class, null, null) as ContactDao,
            scope.get(ContactRepositoryBase::class, null, null) as ContactRepositoryBase,
            scope.get(SessionPreferences::class, null, null) as SessionPreferences,
            loader
        )
    }
}
