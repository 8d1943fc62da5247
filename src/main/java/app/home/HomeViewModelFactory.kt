/*
 * Koin definition that builds a HomeViewModel by resolving thirteen constructor arguments from the
 * given scope and ignores the parameters holder. Arguments are passed by position, so their order
 * here must match the constructor's. Three are looked up by name, and a missing definition makes
 * scope.get throw when the view model is created.
 */
package app.home

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import io.reactivex.Scheduler

import androidx.lifecycle.MutableLiveData
import app.repository.ApiHolder
import app.persistence.dao.ContactDao
import app.persistence.dao.NotificationDao
import app.persistence.dao.PollDao
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.firebase.CoyoFirebaseDataService
import app.chat.storage.SessionPreferences
import app.repository2.NotificationRepository
import app.repository2.TranslationsProvider
import org.koin.core.qualifier.named
import kotlin.coroutines.CoroutineContext

object HomeViewModelFactory : (Scope, ParametersHolder) -> HomeViewModel {

    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeViewModel {

        return HomeViewModel(
            scope.get<Scheduler>(Scheduler::class, named("MainScheduler"), null),
            scope.get<CoroutineContext>(CoroutineContext::class,
                named("ApiDispatcher"),
                null
            ),
            scope.get<ErrorStateHandler>(ErrorStateHandler::class, null, null),
            scope.get<SessionPreferences>(SessionPreferences::class, null, null),
            scope.get<FeatureManager>(FeatureManager::class, null, null),
            scope.get<PollDao>(PollDao::class, null, null),
            scope.get<ContactDao>(ContactDao::class, null, null),
            scope.get<ApiHolder>(ApiHolder::class, null, null),
            scope.get<NotificationRepository>(NotificationRepository::class, null, null),
            scope.get<CoyoFirebaseDataService>(CoyoFirebaseDataService::class, null, null),
            scope.get<MutableLiveData<Long>>(MutableLiveData::class, named("newTimelinePostsCounter"), null),
            scope.get<NotificationDao>(NotificationDao::class, null, null),
            scope.get<TranslationsProvider>(TranslationsProvider::class, null, null)
        )
    }
}
