/*
 * Declares the timeline screen's dependencies in Koin, all inside the TimelineFragment scope, so
 * each fragment scope gets its own instances and they are dropped along with it. Most definitions
 * hand off to named factory objects, and the layout manager is also offered under its base type.
 */
package app.timeline

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import androidx.recyclerview.widget.LinearLayoutManager
import app.layout.ImageGridLayout
import app.layout.ImageLinearLayout
import app.repository2.LikesRepository
import com.quaranix.messenger.android.feature.home.timeline.TimelineAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import app.core.dpToPxInt
import app.ui.decoration.ContactsConfig

/**
 * The timeline screen's definitions, all living as long as one TimelineFragment scope. The three
 * Strings are told apart by their qualifiers: senderId, senderName and timelineType.
 */
object TimelineModule {
    val timelineModule = module {
        scope<TimelineFragment> {
            viewModel<TimelineViewModel>(definition = TimelineViewModelFactory)
            scoped<String>(named("senderId"), SenderIdResolver)
            scoped<String>(named("senderName"), SenderNameResolver)
            scoped<String>(named("timelineType"), ConversationKindResolver)
            scoped<Boolean>(named("createTimelineItemPermission"), CreatePermissionResolver)
            // Scoped, so every consumer within one fragment scope shares this LiveData and sees
            // the same count.
            scoped<MutableLiveData<Int>>(named("newTimelinePostsCounter"), CounterLiveDataFactory)
            // The factory receives the scope and the parameters given when it is resolved; the
            // cast erases its key and value types.
            scoped<DataSource.Factory<*, *>> { TimelineItemQueryFactory(this, it) as DataSource.Factory<*, *> }
            scoped<LikesRepository>(definition = TimelineRepositoryFactory)
            scoped<TimelineAdapter>(definition = TimelineAdapterFactory)
            scoped<ImageLinearLayout>(definition = LinearLayoutFactory)
            scoped<ImageGridLayout>(definition = GridLayoutFactory)
            // bind lets a request for LinearLayoutManager resolve to this same scoped instance.
            scoped<SmootherScrollingLinearLayoutManager>(definition = SmoothLayoutManagerFactory) bind LinearLayoutManager::class
            // The gap between the timeline's cards.
            scoped<ContactsConfig> { ContactsConfig(dpToPxInt(8)) }
        }
    }
}
