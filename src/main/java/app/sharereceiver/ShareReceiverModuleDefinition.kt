package app.sharereceiver

import app.messaging.MessagePreviewRenderer
import app.ui3.ChannelDividerDecoration
import channellist.ChannelClickListener
import channellist.ChannelListViewModel
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverChannelsAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import date.format.DateTimeRenderer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.module.Module

/**
 * Registers two scopes, one keyed on ShareReceiverActivity and one on ChannelsFragment.
 */
internal val ShareReceiverModuleDefinition: Module.() -> Unit = {
    // Definitions scoped to the share receiver activity
    scope(TypeQualifier(ShareReceiverActivity::class)) {
        viewModel<ShareReceiverViewModel>(null) {
            // Factory kind with a view-model mark, so instances come through the view-model path
            // and not as a scope singleton; its seven dependencies are resolved by type.
            ShareReceiverViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
    }

    // Definitions scoped to the channel list
    scope(TypeQualifier(ChannelsFragment::class)) {
        viewModel<ChannelListViewModel>(null) {
            // The channel list view model is declared inside the ChannelsFragment scope, so its
            // ten dependencies resolve against that scope.
            ChannelListViewModel(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        factory<ChannelClickListener>(null) {
            // Binds ShareToChannelClickedHandler as the ChannelClickListener with Factory kind, so
            // each lookup builds a new handler with its own lifecycle callback; the
            // ShareToChannelClickedHandler definition further down is a separate Single binding.
            ShareToChannelClickedHandler(
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get()
            )
        }
        factory<ChannelDividerDecoration>(named("ChannelDivider")) {
            // Qualified as "ChannelDivider", so a lookup for ChannelDividerDecoration must pass
            // the same qualifier to match.
            ChannelDividerDecoration(
                get()
            )
        }
        factory<SmootherScrollingLinearLayoutManager>(named("ChannelLayoutManager")) {
            // Qualified as "ChannelLayoutManager"; as a Factory it yields a new layout manager per
            // lookup, since one layout manager cannot serve two RecyclerViews.
            SmootherScrollingLinearLayoutManager(
                get()
            )
        }
        scoped<DateTimeRenderer>(null) {
            // Single kind, so one renderer is shared by everything inside the channels scope.
            DateTimeRenderer(get())
        }
        scoped<MessagePreviewRenderer>(null) {
            MessagePreviewRenderer(get())
        }
        scoped<ShareToChannelClickedHandler>(null) {
            // Named arguments pin each dependency to its parameter; the handler gets the
            // activity-scoped ShareReceiverViewModel, so it works on the same selection and
            // uploads as the activity.
            ShareToChannelClickedHandler(
                navigator = get(),
                channelDaoWrapper = get(),
                attachmentDaoWrapper = get(),
                shareReceiverViewModel = get(),
                dbScheduler = get(),
                errorHandler = get(),
                apiDispatcher = get(),
                activity = get()
            )
        }
        scoped<ShareReceiverChannelsAdapter>(null) {
            // The adapter's itemClickListener is resolved as ChannelClickListener, so it gets the
            // Factory-built handler and not the Single one above.
            ShareReceiverChannelsAdapter(
                itemClickListener = get(),
                dateTimeRenderer = get(),
                messagePreviewRenderer = get()
            )
        }
        scoped<StickyHeaderDecoration>(null) {
            StickyHeaderDecoration(
                activity = get()
            )
        }
    }
}
