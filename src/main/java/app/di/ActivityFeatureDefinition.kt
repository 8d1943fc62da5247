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
 * other dependency is a required lookup, and only apiDispatcher takes a qualifier.
 */
private val ActivityFeatureDefinition = { scope: Scope, (activity: BaseActivity): ParametersHolder ->
        UrlNavigator(
            activity = activity,
            sessionPreferences = scope.get(SessionPreferences::class, null, null),
            appNavigator = scope.get(AppNavigator::class, null, null),
            featureManager = scope.get(FeatureManager::class, null, null),
            timeline = scope.get(TimelineInteractor::class, null, null),
            pageRepository = scope.get(PageRepository::class, null, null),
            coroutineContext = activity.coroutineContext,
            communityRepository = scope.get(CommunityRepository::class, null, null),
            apiDispatcher = scope.get(
                CoroutineContext::class,
                named("ApiDispatcher"),
                null
            ),
            errorStateHandler = scope.get(ErrorStateHandler::class, null, null),
            prefsDependencies = scope.get(PrefsDependencies::class, null, null),
            contactRepositoryBase = scope.get(ContactRepositoryBase::class, null, null),
            newsRepository = scope.get(NewsRepository::class, null, null),
            fileDetailsRepository = scope.get(FileDetailsRepository::class, null, null),
            appRepository = scope.get(AppsRepository::class, null, null)
        )
    }
