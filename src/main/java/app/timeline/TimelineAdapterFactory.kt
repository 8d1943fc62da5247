/*
 * Koin definition that builds the TimelineAdapter for the timeline fragment and wires that
 * fragment in as every click, paging, page-state, show-more/less, translation and image callback.
 * Shared services come from the scope, including the image grid layout, the translations provider
 * and the create-item permission flag from its named definition. The adapter observes the
 * signed-in user's contact record for the avatar and is bound to the fragment's view lifecycle
 * owner.
 */
package app.timeline

import app.chat.storage.SessionPreferences
import app.image.AvatarImageLoader
import app.layout.ImageGridLayout
import app.navigation2.FeatureManager
import app.persistence.dao.ContactDao
import app.repository2.TranslationsProvider
import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

object TimelineAdapterFactory : (Scope, ParametersHolder) -> TimelineAdapter {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): TimelineAdapter = with(p1) {
        // This value is the TimelineFragment itself, which must implement every callback interface
        // passed below.
        val fragmentTimelineDetailsBinding = get<TimelineFragment>()
        // viewLifecycleOwner throws when the fragment has no view, so the adapter can only be
        // resolved while the fragment's view exists.
        val lifecycleOwner = fragmentTimelineDetailsBinding.viewLifecycleOwner

        // Item creation follows the named createTimelineItemPermission Boolean, which must be
        // registered in this scope or resolution fails. Subscriptions follow FeatureManager.
        return TimelineAdapter(
            owner = lifecycleOwner,
            accountImageLoader = get<AvatarImageLoader>(),
            avatar = get<ContactDao>().observeContact(get<SessionPreferences>().getUserId()),
            sessionPreferences = get<SessionPreferences>(),
            onClickTimeItem = fragmentTimelineDetailsBinding,
            onClickTimelineItem = fragmentTimelineDetailsBinding,
            onClickSubscriptionItem = fragmentTimelineDetailsBinding,
            onClickReportItem = fragmentTimelineDetailsBinding,
            onClickTimelineCreateItem = fragmentTimelineDetailsBinding,
            onLoadNextPage = fragmentTimelineDetailsBinding,
            showMoreCallback = fragmentTimelineDetailsBinding,
            showLessCallback = fragmentTimelineDetailsBinding,
            showMoreTranslatedCallback = fragmentTimelineDetailsBinding,
            showLessTranslatedCallback = fragmentTimelineDetailsBinding,
            imageClickCallback = fragmentTimelineDetailsBinding,
            layoutManager = get<ImageGridLayout>(),
            timelinePermissions = TimelinePermissions(
                enableCreateTimelineItem = get<Boolean>(named("createTimelineItemPermission")),
                enableSubscriptions = get<FeatureManager>().areSubscriptionsEnabled(),
            ),
            pageStateCallback = fragmentTimelineDetailsBinding,
            translationsProvider = get<TranslationsProvider>()
        )
    }
}
