package app.timeline2

import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * A module for injecting the [TimelineDetailsActivity] and the timeline detail fragments
 */
val timelineDetailsModule = module {

    scope<TimelineDetailsActivity> {
        viewModel(definition = TimelineDetailsViewModelDefinition)

        scoped(definition = TimelineDetailsScopedDefinition)

        // The timeline item id comes from the activity's "timelineItemId" extra; a missing extra
        // gives an empty string.
        scoped(named("TimelineItemId"), TimelineItemIdProvider)

        // Scoped to the activity, so fragments under it share one repository instance.
        scoped(definition = TimelineRepositoryDefinition)
    }

    // Factories hand out a new client on every injection, never a shared one.
    factory(definition = WebViewClientDefinition)
    factory(definition = WebChromeClientDefinition)

    // Each scope below binds its own unqualified String, so lookups in those scopes resolve an
    // empty string.
    scope<TimelineDetailFragment> { scoped<String>(definition = ::EmptyStringDefinition) }
    scope<TimelineDetailsFragmentBase> { scoped<String>(definition = EmptyScopedStringFirst) }
    scope<TimelineSharedPageFragment> { scoped<String>(definition = EmptyScopedStringSecond) }
    scope<TimelineSharedEventFragment> { scoped<String>(definition = EmptyScopedStringThird) }
    scope<SharedPostDetailsFragment> { scoped<String>(definition = EmptyScopedStringFourth) }
    scope<SharedWikiPostFragment> { scoped<String>(definition = EmptyScopedStringFifth) }
}
