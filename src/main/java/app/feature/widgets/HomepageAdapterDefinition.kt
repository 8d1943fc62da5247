package app.feature.widgets

import app.ui.viewholder.HomepageWidgetAdapter
import decoration.BottomItemDecoration
import hd.e_2
import app.image.AvatarImageLoader
import app.repository2.TranslationsProvider
import app.chat.storage.SessionPreferences
import app.analytics.k5_2
import kotlin.coroutines.CoroutineContext

object HomepageAdapterDefinition : (mk.b_2, jk.a_2) -> HomepageWidgetAdapter {
    override fun invoke(scope: mk.b_2, parameters: jk.a_2): HomepageWidgetAdapter {
        // Resolved once so the navigators, the click handler and the link and attachment handlers
        // all come from the same fragment.
        val fragment: HomepageFragment = scope.c(HomepageFragment::class, null, null)
        return HomepageWidgetAdapter(
            imageLoader = scope.c(AvatarImageLoader::class, null, null),
            urlNavigator = fragment.urlNavigator(),
            appNavigator = fragment.appNavigator(),
            sessionPreferences = scope.c(SessionPreferences::class, null, null),
            markwon = scope.c(e_2::class, null, null),
            mainDispatcher = scope.c(CoroutineContext::class, k5_2.d("MainDispatcher"), null),
            forwardingNavigator = scope.c(TranslationsProvider::class, null, null),
            hasLazyJsUpdate = false,
            intentHandler = fragment.intentHandler(),
            onClick = fragment,
            attachmentSpacing = scope.c(BottomItemDecoration::class, k5_2.d("AttachmentSpacing"), null),
            linkNavigator = fragment,
            attachmentNavigator = fragment
        )
    }
}
