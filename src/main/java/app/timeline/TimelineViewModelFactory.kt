package app.timeline

import androidx.lifecycle.g0_2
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
import app.analytics.QualifierFactory
import com.quaranix.messenger.android.feature.home.news.NewsFeedType

/**
 * Argument order must match the TimelineViewModel constructor. Three String values are told apart
 * only by their qualifiers: senderId, senderName and timelineType.
 */
object TimelineViewModelFactory : Function2<mk.b_2, jk.a_2, TimelineViewModel> {
    override fun invoke(viewModel: mk.b_2, it: jk.a_2): TimelineViewModel {
        return TimelineViewModel(
            viewModel.c( TimelineInteractor::class, null, null ),
            viewModel.c( FeatureManager::class, null, null ),
            viewModel.c( ErrorStateHandler::class, null, null ),
            viewModel.c( a1.f_2.a_2::class, null, null ),
            viewModel.c( ContactRepositoryBase::class, null, null ),
            viewModel.c( AnalyticsEventRepository::class, null, null ),
            viewModel.c( TimelineRepositoryBase::class, null, null ),
            viewModel.c( SessionPreferences::class, null, null ),
            viewModel.c( ze.g_2::class, QualifierFactory.named( "ApiDispatcher" ), null ),
            viewModel.c( LikesRepository::class, null, null ),
            viewModel.c( String::class, QualifierFactory.named( "senderId" ), null ),
            viewModel.d( String::class, QualifierFactory.named( "senderName" ), null ),
            viewModel.c( TopicSubscriptionManager::class, null, null ),
            viewModel.c( String::class, QualifierFactory.named( "timelineType" ), null ),
            viewModel.c( RefreshStateHolder::class, null, null ),
            viewModel.c<TimelineDetailsViewModel>( TimelineDetailsViewModel::class, null, null ).arguments?.getSerializable(
                "feedType"
            ) as NewsFeedType? ?: NewsFeedType.PERSONAL_TIMELINE,
            viewModel.c( g0_2::class, QualifierFactory.named( "newTimelinePostsCounter" ), null ),
            viewModel.c( TranslationsProvider::class, null, null )
        )
    }
}
