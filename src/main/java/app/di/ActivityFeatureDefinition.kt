package app.di

import app.chat.storage.SessionPreferences
import app.database.dao.ContactRepositoryBase
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.navigation2.UrlNavigator
import app.repository.AppsRepository
import app.repository.NewsRepository
import app.repository.PageRepository
import app.repository.TimelineInteractor
import app.repository2.CommunityRepository
import app.repository2.FileDetailsRepository
import app.repository2.PrefsDependencies
import com.quaranix.messenger.android.feature.AppNavigator
import common.ui.activity.BaseActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.coroutines.CoroutineContext
import org.koin.core.qualifier.named

/**
 * The activity is a parameter passed at resolution time. The navigator reuses the activity's
 * coroutineContext, so its coroutines are tied to that context, not to a separate scope. Every
 * other dependency is a required lookup, and only apiScheduler takes a qualifier.
 */
internal val ActivityFeatureDefinition = { scope: Scope, (activity: BaseActivity): ParametersHolder ->
        UrlNavigator(
            context = activity,
            sharedPrefsStorage = scope.get<SessionPreferences>(),
            navigator = scope.get<AppNavigator>(),
            featureManager = scope.get<FeatureManager>(),
            timelineInteractor = scope.get<TimelineInteractor>(),
            pageRepository = scope.get<PageRepository>(),
            coroutineCxt = activity.coroutineContext,
            communityRepository = scope.get<CommunityRepository>(),
            apiScheduler = scope.get<CoroutineContext>(named("ApiDispatcher")),
            errorHandler = scope.get<ErrorStateHandler>(),
            settingsRepository = scope.get<PrefsDependencies>(),
            contactRepository = scope.get<ContactRepositoryBase>(),
            newsRepository = scope.get<NewsRepository>(),
            fileDetailsRepository = scope.get<FileDetailsRepository>(),
            appsRepository = scope.get<AppsRepository>()
        )
    }
