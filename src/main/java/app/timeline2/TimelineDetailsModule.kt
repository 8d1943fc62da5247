package app.timeline2

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebViewClient
import com.quaranix.messenger.android.feature.home.timeline.details.TimelineDetailsActivity
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.qualifier.named
import org.koin.dsl.module
import app.repository2.LikesRepository

/**
 * A module for injecting the [TimelineDetailsActivity] and the timeline detail fragments
 */
val timelineDetailsModule = module {

    scope<TimelineDetailsActivity> {
        viewModelOf(::TimelineDetailsViewModel)

        scoped {
            PreviewsAdapter()
        }

        // Requires the activity bundle to carry the timeline item id; a missing extra throws on
        // first resolution.
        scoped(named("TimelineItemId")) {
            get<Bundle>().getString(CoyoExtras.TIMELINE_ITEM_ID)!!
        }

        // Scoped to the activity, so fragments under it share one repository instance.
        scoped { LikesRepository(get(), get()) }
    }

    // Factories hand out a new client on every injection, never a shared one.
    factory { WebViewClient() }
    factory { WebChromeClient() }

    // Each scope below binds its own unqualified String, so lookups in those scopes resolve an
    // empty string.
    scope<TimelineDetailFragment> { scoped<String>(definition = EmptyStringDefinition) }
    scope<TimelineDetailsFragmentBase> { scoped<String>(definition = EmptyScopedStringFirst) }
    scope<Clock> { scoped<String>(definition = EmptyScopedStringSecond) }
    scope<TimelineSharedEventFragment> { scoped<String>(definition = EmptyScopedStringThird) }
    scope<AppSearchRepository> { scoped<String>(definition = EmptyScopedStringFourth) }
    scope<DefaultChannelListFragment> { scoped<String>(definition = EmptyScopedStringFifth) }
}
