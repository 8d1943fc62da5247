package app.di

import app.chat.storage.SessionPreferences
import app.database.dao.ContactRepositoryBase
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.navigation2.UrlNavigator
import app.repository.AppRepository
import app.repository.NewsRepository
import app.repository.PageRepository
import app.repository.TimelineInteractor
import app.repository2.CommunityRepository
import app.repository2.FileDetailsRepositoryImpl
import app.repository2.PrefsDependencies
import com.quaranix.messenger.android.feature.AppNavigator
import common.ui.activity.BaseActivity
import jk.a_2
import mk.b_2
import app.analytics.k5_2
import ze.g_2

/**
 * The activity is a parameter passed at resolution time. The navigator reuses the activity's
 * coroutineContext, so its coroutines are tied to that context, not to a separate scope. Every
 * other dependency is a required lookup, and only apiDispatcher takes a qualifier.
 */
private val ActivityFeatureDefinition = { scope: b_2, (activity: BaseActivity): a_2 ->
        UrlNavigator(
            activity = activity,
            sessionPreferences = scope.c(SessionPreferences::class, null, null),
            appNavigator = scope.c(AppNavigator::class, null, null),
            featureManager = scope.c(FeatureManager::class, null, null),
            timeline = scope.c(TimelineInteractor::class, null, null),
            pageRepository = scope.c(PageRepository::class, null, null),
            coroutineContext = activity.coroutineContext,
            communityRepository = scope.c(CommunityRepository::class, null, null),
            apiDispatcher = scope.c(
                g_2::class,
                k5_2.d("ApiDispatcher"),
                null
            ),
            errorStateHandler = scope.c(ErrorStateHandler::class, null, null),
            prefsDependencies = scope.c(PrefsDependencies::class, null, null),
            contactRepositoryBase = scope.c(ContactRepositoryBase::class, null, null),
            newsRepository = scope.c(NewsRepository::class, null, null),
            fileDetailsRepository = scope.c(FileDetailsRepositoryImpl::class, null, null),
            appRepository = scope.c(AppRepository::class, null, null)
        )
    }
