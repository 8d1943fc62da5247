/*
 * Koin definitions: one ScheduleHelper for the whole app, and the rest created anew for each
 * FeedbackCultureCardsActivity scope.
 */
package feedback

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui3.ChannelDividerDecoration
import com.quaranix.messenger.android.feature.feedbackreminder.FeedbackCultureCardsActivity
import org.koin.core.qualifier.named
import org.koin.dsl.module

/** The feedback reminder worker's schedule and the culture cards screen's list parts. */
val feedbackModule = module {

    single { ScheduleHelper(ScheduleHelper.Settings(get())) }

    scope<FeedbackCultureCardsActivity> {
        // The activity is looked up from the scope as the card listener, and the cache directory
        // comes from the CacheDirectory named definition.
        scoped { FeedbackCardsAdapter(get<FeedbackCultureCardsActivity>(), get(named("CacheDirectory"))) }
        scoped<RecyclerView.LayoutManager> { LinearLayoutManager(get<FeedbackCultureCardsActivity>()) }
        scoped { ChannelDividerDecoration(get<FeedbackCultureCardsActivity>(), 0) }
    }
}
