/*
 * Builds an AppNavigator for an activity given at resolution time, together with the cache
 * directory path and three other scope lookups.
 */
package app.di

import app.chat.storage.SessionPreferences
import app.navigation2.FeatureManager
import app.sync.ModelSyncer
import com.quaranix.messenger.android.feature.AppNavigator
import common.ui.activity.BaseActivity
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.core.qualifier.named

/**
 * The caller must pass a BaseActivity when resolving. The cache path is the String registered
 * under the "CacheDirectory" qualifier, not an unqualified String.
 */
internal val CacheDirectoryFeatureDefinition = { scope: Scope, (activity: BaseActivity): ParametersHolder ->
    AppNavigator(
        activity = activity,
        cacheDir = scope.get<String>(named("CacheDirectory")),
        sharedPrefsStorage = scope.get<SessionPreferences>(),
        modelSyncer = scope.get<ModelSyncer>(),
        featureManager = scope.get<FeatureManager>()
    )
}
