package feature.timeline.post

import app.contacts.ContactDao
import app.database.dao.ContactRepositoryBase
import app.image.AvatarImageLoader
import app.mentions.ContactPresenter
import app.chat.storage.SessionPreferences
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import java.util.concurrent.Executor
import jk.a_2
import kotlin.coroutines.CoroutineContext
import mk.b_2
import app.analytics.k5_2

/**
 * Builds the ContactPresenter from the scope, passing the activity twice under two parameter
 * roles.
 */
object TimelineRepositoryDefinition : (b_2, a_2) -> ContactPresenter {
    override fun invoke(scope: b_2, params: a_2): ContactPresenter {
        // The loader is fetched before the other dependencies; it is passed last to the
        // constructor.
        val loader = scope.c(AvatarImageLoader::class, null, null) as AvatarImageLoader
        return ContactPresenter(
            scope.c(CreateTimelineItemActivity::class, null, null)
                    as CreateTimelineItemActivity,
            scope.c(CreateTimelineItemActivity::class, null, null)
                    as CreateTimelineItemActivity,
            scope.c(Executor::class, k5_2.d("DbExecutor"), null)
                    as Executor,
            scope.c(CoroutineContext::class, k5_2.d("DbDispatcher"), null)
                    as CoroutineContext,
            scope.c(ContactDao::class, null, null) as ContactDao,
            scope.c(ContactRepositoryBase::class, null, null) as ContactRepositoryBase,
            scope.c(SessionPreferences::class, null, null) as SessionPreferences,
            loader
        )
    }
}
