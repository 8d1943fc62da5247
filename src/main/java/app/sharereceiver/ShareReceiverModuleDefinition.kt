/*
 * Wires the share flow's dependencies into two Koin scopes, one tied to ShareReceiverActivity and
 * one to ChannelsFragment. The activity scope supplies a UriHelper and the ShareReceiverViewModel.
 * The fragment scope supplies the channel list ViewModel, the click handler, renderers,
 * decorations and the adapter. Fragment-scope definitions reach the activity's
 * ShareReceiverViewModel through getViewModel on requireActivity, so the activity and its channel
 * list share one selection and one upload map. Many definitions call requireActivity,
 * requireContext or viewLifecycleOwner, so they resolve only while the fragment is attached; the
 * adapter also needs the fragment's view to exist.
 */
package app.sharereceiver

import app.messaging.MessagePreviewRenderer
import app.core.UriHelper
import app.ui3.ChannelDividerDecoration
import channellist.ChannelClickListener
import channellist.ChannelListViewModel
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverChannelsAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import date.format.DateTimeRenderer
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.qualifier.named
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.module.Module

/**
 * Registers two scopes, one keyed on ShareReceiverActivity and one on ChannelsFragment.
 */
internal val ShareReceiverModuleDefinition: Module.() -> Unit = {
    // Definitions scoped to the share receiver activity
    scope(TypeQualifier(ShareReceiverActivity::class)) {
        factory<UriHelper>(null) { UriHelper() }
        // Arguments are resolved by type in constructor order. The DbDispatcher qualifier picks
        // the coroutine context that this ViewModel's own scope runs on.
        viewModel<ShareReceiverViewModel>(null) {
            ShareReceiverViewModel(
                get(),
                get(named("DbDispatcher")),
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
        // Two schedulers, one executor and one dispatcher are chosen by qualifier. The other
        // arguments are resolved by type.
        viewModel<ChannelListViewModel>(null) {
            ChannelListViewModel(
                get(named("MainScheduler")),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(),
                get(named("DbScheduler")),
                get(named("DbExecutor")),
                get(named("DbDispatcher")),
                get()
            )
        }
        // Because this is a factory, each request builds a new handler. Each new handler registers
        // its own activity lifecycle callbacks in its init block.
        factory<ChannelClickListener>(null) {
            ShareToChannelClickedHandler(
                get<ChannelsFragment>().appNavigator,
                get(),
                get(),
                get<ChannelsFragment>().requireActivity().getViewModel<ShareReceiverViewModel>(),
                get(named("DbScheduler")),
                get(),
                get(named("ApiDispatcher")),
                get<ChannelsFragment>().requireActivity()
            )
        }
        factory<ChannelDividerDecoration>(named("ChannelDivider")) {
            ChannelDividerDecoration(
                get()
            )
        }
        factory<SmootherScrollingLinearLayoutManager>(named("ChannelLayoutManager")) {
            SmootherScrollingLinearLayoutManager(
                get()
            )
        }
        // A scoped definition keeps one instance per fragment scope, so every lookup inside that
        // scope returns the same renderer.
        scoped<DateTimeRenderer>(null) {
            DateTimeRenderer(get(), get())
        }
        scoped<MessagePreviewRenderer>(null) {
            MessagePreviewRenderer(get(), get(), get())
        }
        scoped<ShareToChannelClickedHandler>(null) {
            ShareToChannelClickedHandler(
                navigator = get<ChannelsFragment>().appNavigator,
                channelDaoWrapper = get(),
                attachmentDaoWrapper = get(),
                shareReceiverViewModel = get<ChannelsFragment>().requireActivity().getViewModel(),
                dbScheduler = get(named("DbScheduler")),
                errorHandler = get(),
                apiDispatcher = get(named("ApiDispatcher")),
                activity = get<ChannelsFragment>().requireActivity()
            )
        }
        // lifecycleOwner is the fragment's view lifecycle, which throws if it is read before the
        // view is created or after the view is destroyed.
        scoped<ShareReceiverChannelsAdapter>(null) {
            ShareReceiverChannelsAdapter(
                channelClickHandler = get(),
                lifecycleOwner = get<ChannelsFragment>().viewLifecycleOwner,
                imageLoader = get(),
                shareReceiverViewModel = get<ChannelsFragment>().requireActivity().getViewModel(),
                dayRenderer = get(),
                messageRenderer = get(),
                markwon = get()
            )
        }
        scoped<StickyHeaderDecoration>(null) {
            StickyHeaderDecoration(
                context = get<ChannelsFragment>().requireContext(),
                viewModel = get<ChannelsFragment>().requireActivity().getViewModel()
            )
        }
    }
}
