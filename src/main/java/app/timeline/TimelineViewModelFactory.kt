/*
 * Koin definition that assembles a TimelineViewModel from scope dependencies, qualified values and
 * the arguments of the resolved TimelineFragment. Every lookup uses get, which throws when no
 * definition matches, except senderName, which may be null.
 */
package app.timeline

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import kotlin.coroutines.CoroutineContext
import androidx.paging.DataSource

import androidx.lifecycle.MutableLiveData
import app.chat.storage.SessionPreferences
import app.database.dao.ContactRepositoryBase
import app.database.dao.TimelineRepositoryBase
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.repository.TimelineInteractor
import app.repository2.AnalyticsEventRepository
import app.repository2.LikesRepository
import app.repository2.RefreshStateHolder
import app.repository2.TranslationsProvider
import app.sync.TopicSubscriptionManager
import com.quaranix.messenger.android.feature.home.news.NewsFeedType

object TimelineViewModelFactory : Function2<Scope, ParametersHolder, TimelineViewModel> {
    override fun invoke(viewModel: Scope, it: ParametersHolder): TimelineViewModel {
        // Arguments must follow the TimelineViewModel constructor order. Three String values are
        // told apart only by their qualifiers senderId, senderName and timelineType, so swapping
        // them still compiles. DataSource.Factory and the newTimelinePostsCounter LiveData are
        // resolved by raw class, so their type arguments are not checked. The feed type falls back
        // to PERSONAL_TIMELINE in two cases. If the fragment has no arguments, the safe call gives
        // null. If it has no feedType entry, getSerializable returns null. A stored value of
        // another type throws ClassCastException.
        return TimelineViewModel(
            viewModel.get( TimelineInteractor::class, null, null ),
            viewModel.get( FeatureManager::class, null, null ),
            viewModel.get( ErrorStateHandler::class, null, null ),
            viewModel.get( DataSource.Factory::class, null, null ),
            viewModel.get( ContactRepositoryBase::class, null, null ),
            viewModel.get( AnalyticsEventRepository::class, null, null ),
            viewModel.get( TimelineRepositoryBase::class, null, null ),
            viewModel.get( SessionPreferences::class, null, null ),
            viewModel.get( CoroutineContext::class, named( "ApiDispatcher" ), null ),
            viewModel.get( LikesRepository::class, null, null ),
            viewModel.get( String::class, named( "senderId" ), null ),
            viewModel.getOrNull( String::class, named( "senderName" ), null ),
            viewModel.get( TopicSubscriptionManager::class, null, null ),
            viewModel.get( String::class, named( "timelineType" ), null ),
            viewModel.get( RefreshStateHolder::class, null, null ),
            viewModel.get<TimelineFragment>( TimelineFragment::class, null, null ).arguments?.getSerializable(
                "feedType"
            ) as NewsFeedType? ?: NewsFeedType.PERSONAL_TIMELINE,
            viewModel.get( MutableLiveData::class, named( "newTimelinePostsCounter" ), null ),
            viewModel.get( TranslationsProvider::class, null, null )
        )
    }
}
