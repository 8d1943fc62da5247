package app.di

import app.chat.storage.SessionPreferences
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.sync.PermissionManager
import com.quaranix.messenger.android.io.api.CoyoApiInterface
import kotlin.jvm.internal.Lambda

object SyncRepositoryDefinition2 : Lambda<Any>(2), Function2<mk.b_2, jk.a_2, Any> {
  override fun invoke(p1: mk.b_2, p2: jk.a_2): Any {
    // The dispatcher is resolved by the "ApiDispatcher" qualifier; without it a different or
    // missing binding would be used.
    return PermissionManager(p1.c(CoyoApiInterface::class, null, null) as CoyoApiInterface,
        p1.c(SessionPreferences::class, null, null) as SessionPreferences,
        p1.c(ze.g_2::class, x8.k5_2.d("ApiDispatcher"), null) as ze.g_2,
        p1.c(ErrorStateHandler::class, null, null) as ErrorStateHandler,
        p1.c(FeatureManager::class, null, null) as FeatureManager)
  }
}
