package app.sharereceiver

import androidx.appcompat.widget.v_2
import app.messaging.MessagePreviewRenderer
import app.ui3.ChannelDividerDecoration
import channellist.ChannelClickListener
import channellist.ChannelListViewModel
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverActivity
import com.quaranix.messenger.android.feature.sharereceiver.ShareReceiverChannelsAdapter
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import date.format.DateTimeRenderer
import helpers.markAsViewModel
import helpers.toQualifier
import injection.BeanDefinition
import injection.Kind
import injection.Options
import modules.ModuleDefinition
import cache.key.TypeKey
import subscriptions.addDefinition

/**
 * Registers two scopes, one keyed on ShareReceiverActivity and one on ChannelsFragment; each
 * scope's definitions are added to its own set and its key is then added to scopes.
 */
internal val ShareReceiverModuleDefinition: ModuleDefinition.() -> Unit = {
    // Definitions scoped to the share receiver activity
    val activityScopeKey = TypeKey(ShareReceiverActivity::class)
    val activityScope = v_2(activityScopeKey, definitions)
    val shareReceiverViewModelDefinition = BeanDefinition(
        activityScope.m,
        ShareReceiverViewModel::class,
        null,
        {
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
        },
        Kind.Factory,
        emptyList(),
        Options(false, false),
    )
    activityScope.n.addDefinition(shareReceiverViewModelDefinition)
    shareReceiverViewModelDefinition.markAsViewModel()
    scopes.add(activityScopeKey)

    // Definitions scoped to the channel list
    val channelsScopeKey = TypeKey(ChannelsFragment::class)
    val channelsScope = v_2(channelsScopeKey, definitions)
    val channelListViewModelDefinition = BeanDefinition(
        channelsScope.m,
        ChannelListViewModel::class,
        null,
        {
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
        },
        Kind.Factory,
        emptyList(),
        Options(false, false),
    )
    channelsScope.n.addDefinition(channelListViewModelDefinition)
    channelListViewModelDefinition.markAsViewModel()
    val channelClickListenerDefinition = BeanDefinition(
        channelsScope.m,
        ChannelClickListener::class,
        null,
        {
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
        },
        Kind.Factory,
        emptyList(),
        Options(false, false),
    )
    channelsScope.n.addDefinition(channelClickListenerDefinition)
    val channelDividerDefinition = BeanDefinition(
        channelsScope.m,
        ChannelDividerDecoration::class,
        "ChannelDivider".toQualifier(),
        {
            // Qualified as "ChannelDivider", so a lookup for ChannelDividerDecoration must pass
            // the same qualifier to match.
            ChannelDividerDecoration(
                get()
            )
        },
        Kind.Factory,
        emptyList(),
        Options(false, false),
    )
    channelsScope.n.addDefinition(channelDividerDefinition)
    val channelLayoutManagerDefinition = BeanDefinition(
        channelsScope.m,
        SmootherScrollingLinearLayoutManager::class,
        "ChannelLayoutManager".toQualifier(),
        {
            // Qualified as "ChannelLayoutManager"; as a Factory it yields a new layout manager per
            // lookup, since one layout manager cannot serve two RecyclerViews.
            SmootherScrollingLinearLayoutManager(
                get()
            )
        },
        Kind.Factory,
        emptyList(),
        Options(false, false),
    )
    channelsScope.n.addDefinition(channelLayoutManagerDefinition)
    val dateTimeRendererDefinition = BeanDefinition(
        channelsScope.m,
        DateTimeRenderer::class,
        null,
        {
            // Single kind, so one renderer is shared by everything inside the channels scope.
            DateTimeRenderer(get())
        },
        Kind.Single,
        emptyList(),
        Options(false, false),
    )
    channelsScope.n.addDefinition(dateTimeRendererDefinition)
    val messagePreviewRendererDefinition = BeanDefinition(
        channelsScope.m,
        MessagePreviewRenderer::class,
        null,
        {
            MessagePreviewRenderer(get())
        },
        Kind.Single,
        emptyList(),
        Options(false, false),
    )
    channelsScope.n.addDefinition(messagePreviewRendererDefinition)
    val clickedHandlerDefinition = BeanDefinition(
        channelsScope.m,
        ShareToChannelClickedHandler::class,
        null,
        {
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
        },
        Kind.Single,
        emptyList(),
        Options(false, false),
    )
    channelsScope.n.addDefinition(clickedHandlerDefinition)
    val channelsAdapterDefinition = BeanDefinition(
        channelsScope.m,
        ShareReceiverChannelsAdapter::class,
        null,
        {
            // The adapter's itemClickListener is resolved as ChannelClickListener, so it gets the
            // Factory-built handler and not the Single one above.
            ShareReceiverChannelsAdapter(
                itemClickListener = get(),
                dateTimeRenderer = get(),
                messagePreviewRenderer = get()
            )
        },
        Kind.Single,
        emptyList(),
        Options(false, false),
    )
    channelsScope.n.addDefinition(channelsAdapterDefinition)
    val stickyHeaderDefinition = BeanDefinition(
        channelsScope.m,
        StickyHeaderDecoration::class,
        null,
        {
            StickyHeaderDecoration(
                activity = get()
            )
        },
        Kind.Single,
        emptyList(),
        Options(false, false),
    )
    channelsScope.n.addDefinition(stickyHeaderDefinition)
    scopes.add(channelsScopeKey)
}
