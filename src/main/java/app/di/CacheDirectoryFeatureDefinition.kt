package app.di

import app.chat.storage.SessionPreferences
import app.navigation2.FeatureManager
import app.sync.ModelSyncer
import com.quaranix.messenger.android.feature.AppNavigator
import common.ui.activity.BaseActivity
import jk.a_2
import mk.b_2
import app.analytics.k5_2

/**
 * The activity comes from the parameters passed at resolution time, so callers must supply a
 * BaseActivity. The cache directory is a String looked up under the "CacheDirectory" qualifier.
 */
private val CacheDirectoryFeatureDefinition = { scope: b_2, (activity: BaseActivity): a_2 ->
    AppNavigator(
        activity = activity,
        cacheDirectory = scope.c(
            String::class,
            k5_2.d("CacheDirectory"),
            null
        ),
        sessionPreferences = scope.c(SessionPreferences::class, null, null),
        modelSyncer = scope.c(ModelSyncer::class, null, null),
        featureManager = scope.c(FeatureManager::class, null, null)
    )
}
