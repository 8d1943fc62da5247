/*
 * Declares the dependency module for the create-timeline-item screen, built around a scope
 * qualifier derived from CreateTimelineItemActivity. Every definition object of this package is
 * registered into builder.n. Each entry pairs a result type, an optional string qualifier and a
 * definition object. The view model entry uses fk.c_2.Factory; all the others use fk.c_2.Single.
 */
package feature.timeline.post

import androidx.appcompat.widget.v_2
import androidx.recyclerview.widget.LinearLayoutManager
import app.channel.ui.UploadAdapter
import app.di.buildSetStore
import app.mentions.ContactPresenter
import app.timeline2.PreviewsAdapter
import app.ui.ToastShower
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateItemViewModel
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import com.serjltt.moshi.adapters.c_2
import app.analytics.k5_2

val TimelineModules: ik.a_2 = c_2.e {
    // The same scopeQualifier is handed to v_2 here and is added to this.e only at the very end.
    val scopeQualifier = kk.c_2(CreateTimelineItemActivity::class)
    val builder = v_2(
        scopeQualifier,
        this.f
    )
    // Kept in a local because buildSetStore below receives it twice before the senderId entry is
    // built.
    val viewModelDefinition = fk.a_2(
        builder.m as kk.a_2,
        CreateItemViewModel::class,
        null,
        CreateItemViewModelDefinition,
        fk.c_2.Factory,
        emptyList(),
        fk.d_2(false, false)
    )
    // Yields the qualifier of the sender id definition below
    val senderIdQualifier = buildSetStore(
        builder.n as HashSet<fk.a_2<*>>,
        viewModelDefinition,
        viewModelDefinition,
        "senderId"
    )
    // Unlike the other String entries, this one takes its qualifier from buildSetStore rather than
    // k5_2.d, so it depends on viewModelDefinition being built first.
    sd.d_2.d(
        builder.n as HashSet<fk.a_2<*>>,
        fk.a_2(
            builder.m as kk.a_2,
            String::class,
            senderIdQualifier,
            SenderIdProvider,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false)
        )
    )
    // The senderName and timelineType entries carry the same strings that
    // CreateItemViewModelDefinition passes to named(...) and reads with getOrNull.
    sd.d_2.d(
        builder.n as HashSet<fk.a_2<*>>,
        fk.a_2(
            builder.m as kk.a_2,
            String::class,
            k5_2.d("senderName"),
            SenderNameProvider,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false)
        )
    )
    sd.d_2.d(
        builder.n as HashSet<fk.a_2<*>>,
        fk.a_2(
            builder.m as kk.a_2,
            String::class,
            k5_2.d("timelineType"),
            TimelineTypeProvider,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false)
        )
    )
    // Two LinearLayoutManager entries are registered, told apart only by the strings
    // "AttachmentsLayoutManager" and "LinkPreviewsLayoutManager".
    val attachmentsLayoutManagerDefinition = fk.a_2(
        builder.m as kk.a_2,
        LinearLayoutManager::class,
        k5_2.d("AttachmentsLayoutManager"),
        AttachmentsLayoutManagerDefinition,
        fk.c_2.Single,
        emptyList(),
        fk.d_2(false, false)
    )
    sd.d_2.d(builder.n as HashSet<fk.a_2<*>>, attachmentsLayoutManagerDefinition)
    // Only the attachments entry is also passed to nk.a_2.a together with
    // LinearLayoutManager::class; the link-previews entry is not.
    nk.a_2.a(
        attachmentsLayoutManagerDefinition,
        LinearLayoutManager::class
    )
    sd.d_2.d(
        builder.n as HashSet<fk.a_2<*>>,
        fk.a_2(
            builder.m as kk.a_2,
            UploadAdapter::class,
            null,
            TimelineDataDefinition,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false)
        )
    )
    sd.d_2.d(
        builder.n as HashSet<fk.a_2<*>>,
        fk.a_2(
            builder.m as kk.a_2,
            PreviewsAdapter::class,
            null,
            LinkPreviewDefinition,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false)
        )
    )
    sd.d_2.d(
        builder.n as HashSet<fk.a_2<*>>,
        fk.a_2(
            builder.m as kk.a_2,
            LinearLayoutManager::class,
            k5_2.d("LinkPreviewsLayoutManager"),
            LinkPreviewsLayoutManagerDefinition,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false)
        )
    )
    // The ToastShower entry is filled by MentionSuggestionsDefinition and the ContactPresenter
    // entry by TimelineRepositoryDefinition. Lookups go by the type and qualifier given here, not
    // by the object's name.
    sd.d_2.d(
        builder.n as HashSet<fk.a_2<*>>,
        fk.a_2(
            builder.m as kk.a_2,
            ToastShower::class,
            null,
            MentionSuggestionsDefinition,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false)
        )
    )
    sd.d_2.d(
        builder.n as HashSet<fk.a_2<*>>,
        fk.a_2(
            builder.m as kk.a_2,
            ContactPresenter::class,
            null,
            TimelineRepositoryDefinition,
            fk.c_2.Single,
            emptyList(),
            fk.d_2(false, false)
        )
    )
    // Runs after every entry has been added to builder.n, so the scope qualifier reaches this.e
    // last.
    this.e.add(scopeQualifier)
}
