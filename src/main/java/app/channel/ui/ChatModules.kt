/*
 * Registers the Koin definitions for the chat screens: one app-wide singleton plus two scopes, one
 * for the group channel activity and one for the single channel activity. Both scopes bind the
 * same contracts (channel type and id, adapters, layout managers, controllers, draft and read
 * tracking, toasts, notification cancelling), so injected code sees one set of types with
 * screen-specific implementations. Scoped instances are created once per activity scope and
 * dropped when that scope closes. Many of them read the activity through getSource, so they must
 * be resolved from a scope linked to that activity.
 */
package app.channel.ui

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import app.feature.password.StringResultListener
import app.ui.ToastPresenter
import app.ui.ToastShower
import androidx.lifecycle.LifecycleOwner
import com.quaranix.messenger.android.feature.channel.ChannelReadPutter
import com.quaranix.messenger.android.feature.channel.DraftManager
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import com.quaranix.messenger.android.feature.channel.QuickToBottomVisualizer
import com.quaranix.messenger.android.feature.channel.SingleChannelActivity
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import com.quaranix.messenger.android.ui.recyclerview.SmootherScrollingLinearLayoutManager
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module

val chatModule = module {
	// Created on first resolution and then cached for the app's lifetime, so only the parameters
	// passed to that first call reach ServiceDefinition.
	single { ServiceDefinition(this, it) }

	// Definitions that live as long as a group channel screen
	scope<GroupChannelActivity> {
		// ChannelViewModelFactory resolves every constructor argument from this scope.
		viewModel { ChannelViewModelFactory(this, it) }
		// getSource returns the activity this scope is linked to, and the !! throws if the scope
		// was opened without a source.
		scoped<ChannelType> { getSource<GroupChannelActivity>()!!.channelType }
		// The activity itself handles item events, so it is returned as this scope's listener.
		scoped<ItemEventListener> { getSource<GroupChannelActivity>()!! }
		scoped<MessageContactAdapter> { ContactAdapterFactory(this, it) }
		scoped<LifecycleOwner> { GroupChannelLifecycleResolver(this, it) }
		scoped<StringResultListener> { GroupChannelStateResolver(this, it) }
		// The name qualifier keeps this plain String apart from any other String definition, so
		// lookups must pass named("ChannelId").
		scoped<String>(named("ChannelId")) {
			ChannelIdResolver(this, it)
		}
		scoped<ChatLayoutBuilder> { CounterFactory(this, it) }
		scoped<HeaderDecorationCombiner> { ChannelScopeFactory(this, it) }
		scoped<SmootherScrollingLinearLayoutManager>(named("MessagesLayoutManager")) {
			// Built inline here, while the single scope delegates to a factory; the scope source
			// is taken as the MessagesActivityBase that supplies the manager's context.
			SmootherScrollingLinearLayoutManager(
				getSource<MessagesActivityBase>()!!, reverseLayout = true
			).apply { stackFromEnd = true }
		} bind LinearLayoutManager::class
		// Both layout managers are also bound to LinearLayoutManager, so only the name qualifiers
		// tell the messages manager from the attachments one.
		scoped<LinearLayoutManager>(named("AttachmentsLayoutManager")) {
			LinearLayoutManagerFactory2(this, it)
		} bind LinearLayoutManager::class
		scoped<UploadAdapter> { GroupChannelPresenterFactory(this, it) }
		scoped<QuickToBottomVisualizer> { QuickToBottomFactory(this, it) }
		scoped<MessagesController> { ChannelPresenterFactory2(this, it) }
		scoped<ChannelReadPutter> { ChannelReadPutterFactory(this, it) }
		scoped<DraftManager> { DraftManagerProvider(this, it) }
		scoped<ChannelMessageFeed> { ChannelPresenterFactory(this, it) }
		// The activity is passed straight to the presenter, so this toast shower exists only as
		// long as the screen's scope.
		scoped<ToastShower> { ToastPresenter(getSource<GroupChannelActivity>()!!) }
		scoped<NotificationCanceller> { NotificationCanceller(getSource<GroupChannelActivity>()!!) }
	}

	// Definitions that live as long as a single channel screen
	scope<SingleChannelActivity> {
		// Mirrors the group scope type for type, sharing ChannelViewModelFactory, CounterFactory
		// and ChannelScopeFactory but using different factories for the other contracts.
		viewModel { ChannelViewModelFactory(this, it) }
		scoped<ChannelType> { getSource<SingleChannelActivity>()!!.channelType }
		scoped<ItemEventListener> { SingleChannelFactory(this, it) }
		scoped<MessageContactAdapter> { MessageContactAdapterFactory(this, it) }
		scoped<LifecycleOwner> { SingleChannelActivityProvider(this, it) }
		scoped<StringResultListener> { SingleChannelActivityLookup(this, it) }
		scoped<String>(named("ChannelId")) {
			// A missing channelId extra falls back to an empty string instead of null, so this
			// definition does not fail; the group scope gets its id through ChannelIdResolver
			// instead.
			getSource<SingleChannelActivity>()!!.intent.getStringExtra("channelId") ?: ""
		}
		scoped<ChatLayoutBuilder> { CounterFactory(this, it) }
		scoped<HeaderDecorationCombiner> { ChannelScopeFactory(this, it) }
		scoped<SmootherScrollingLinearLayoutManager>(named("MessagesLayoutManager")) {
			SingleChannelLayoutManagerFactory(this, it)
		} bind LinearLayoutManager::class
		scoped<LinearLayoutManager>(named("AttachmentsLayoutManager")) {
			LinearLayoutManagerFactory(this, it)
		} bind LinearLayoutManager::class
		scoped<UploadAdapter> { UploadAdapterDefinition(this, it) }
		scoped<QuickToBottomVisualizer> { QuickToBottomVisualizerDefinition(this, it) }
		scoped<MessagesController> { ConversationViewModelDefinition(this, it) }
		scoped<ChannelReadPutter> { ChannelReadPutterDefinition(this, it) }
		scoped<DraftManager> { DraftManagerFactory(this, it) }
		scoped<ChannelMessageFeed> { ChannelViewModelProvider(this, it) }
		scoped<ToastShower> { ContextHelperFactory(this, it) }
		scoped<NotificationCanceller> { NotificationCanceller(getSource<SingleChannelActivity>()!!) }
	}
}
