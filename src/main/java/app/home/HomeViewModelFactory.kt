package app.home

import androidx.lifecycle.g0_2
import app.repository.ApiHolder
import dao.ContactDao
import app.persistence.dao.NotificationDao
import app.persistence.dao.PollDao
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import firebase.CoyoFirebaseDataService
import pd.n_2
import app.chat.storage.SessionPreferences
import app.repository2.NotificationRepository
import app.repository2.TranslationsProvider
import app.analytics.k5_2
import ze.g_2

/**
 * Builds HomeViewModel from the scope; argument order must match the HomeViewModel constructor.
 */
object HomeViewModelFactory : (mk.b_2, jk.a_2) -> HomeViewModel {

    /**
     * The parameters argument is not read; every dependency is resolved from the scope.
     */
    override fun invoke(scope: mk.b_2, parameters: jk.a_2): HomeViewModel {

        return HomeViewModel(
            scope.c<n_2>(n_2::class, k5_2.d("MainScheduler"), null),
            scope.c<g_2>(
                g_2::class,
                k5_2.d("ApiDispatcher"),
                null
            ),
            scope.c<ErrorStateHandler>(ErrorStateHandler::class, null, null),
            scope.c<SessionPreferences>(SessionPreferences::class, null, null),
            scope.c<FeatureManager>(FeatureManager::class, null, null),
            scope.c<PollDao>(PollDao::class, null, null),
            scope.c<ContactDao>(ContactDao::class, null, null),
            scope.c<ApiHolder>(ApiHolder::class, null, null),
            scope.c<NotificationRepository>(NotificationRepository::class, null, null),
            scope.c<CoyoFirebaseDataService>(CoyoFirebaseDataService::class, null, null),
            scope.c<g0_2<Long>>(g0_2::class, k5_2.d("newTimelinePostsCounter"), null),
            scope.c<NotificationDao>(NotificationDao::class, null, null),
            scope.c<TranslationsProvider>(TranslationsProvider::class, null, null)
        )
    }
}
