package app.channel.ui

import android.app.Application
import androidx.recyclerview.widget.LinearLayoutManager
import app.feature.password.StringResultListener
import app.ui.ToastShower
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
	// One shared instance for the whole app, not per screen.
	single { ContactSummaryFormatter(get()) }
	single {
		ChannelReadReceiptSender(
			get(),
			get(),
			get(),
			get(),
			get(),
			get(),
			get()
		)
	}

	// Definitions that live as long as a group channel screen
	scope<GroupChannelActivity> {
		// Every get() is resolved by parameter type, so reordering the constructor needs no change
		// here; only isGroup differs from the single-channel scope.
		viewModel {
			ChannelViewModel(
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				isGroup = true
			)
		}
		// Scoped values are built on first request and then reused for the scope's lifetime, so
		// channelType must already be set on the activity by then.
		scoped<ChannelType> { getSource<GroupChannelActivity>().channelType }
		scoped<ItemEventListener> { getSource<GroupChannelActivity>() }
		// The listener comes from this scope, so adapter events reach the current activity.
		scoped<MessageContactAdapter> {
			MessageContactAdapter(
				get(),
				get(),
				get<ItemEventListener>()
			)
		}
		scoped<androidx.lifecycle.w_2> { getSource<GroupChannelActivity>() }
		scoped<StringResultListener> { getSource<GroupChannelActivity>() }
		// String is too general a type to resolve alone; the "ChannelId" name selects this value.
		scoped<String>(named("ChannelId")) {
			getSource<GroupChannelActivity>().channelId
		}
		scoped<ChatLayoutBuilder> { getSource<GroupChannelActivity>() }
		scoped<HeaderDecorationCombiner> { getSource<GroupChannelActivity>() }
		// Both layout managers share this scope, so the names are what keep the messages list and
		// the attachment strip apart when resolved.
		scoped<SmootherScrollingLinearLayoutManager>(named("MessagesLayoutManager")) {
			SmootherScrollingLinearLayoutManager(
				get<Application>()
			)
		} bind LinearLayoutManager::class
		// Horizontal and not reversed, so attachments run left to right.
		scoped<LinearLayoutManager>(named("AttachmentsLayoutManager")) {
			LinearLayoutManager(
				get<Application>(),
				LinearLayoutManager.HORIZONTAL,
				false
			)
		} bind LinearLayoutManager::class
		// Taken from the activity's allMessages when first requested and not read again within
		// this scope.
		scoped<UploadAdapter> { getSource<GroupChannelActivity>().allMessages }
		scoped<QuickToBottomVisualizer> { getSource<GroupChannelActivity>() }
		scoped<MessagesController> { getSource<GroupChannelActivity>() }
		scoped<ChannelReadPutter> { getSource<GroupChannelActivity>() }
		scoped<DraftManager> { getSource<GroupChannelActivity>() }
		scoped<ChannelMessageFeed> { getSource<GroupChannelActivity>().channel }
		scoped<ToastShower> { getSource<GroupChannelActivity>() }
	}

	// Definitions that live as long as a single channel screen
	scope<SingleChannelActivity> {
		viewModel {
			ChannelViewModel(
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				get(),
				isGroup = false
			)
		}
		scoped<ChannelType> { getSource<SingleChannelActivity>().channelType }
		scoped<ItemEventListener> { getSource<SingleChannelActivity>() }
		scoped<MessageContactAdapter> {
			MessageContactAdapter(
				get(),
				get(),
				get<ItemEventListener>()
			)
		}
		scoped<androidx.lifecycle.w_2> { getSource<SingleChannelActivity>() }
		scoped<StringResultListener> { getSource<SingleChannelActivity>() }
		scoped<String>(named("ChannelId")) {
			getSource<SingleChannelActivity>().channelId
		}
		scoped<ChatLayoutBuilder> { getSource<SingleChannelActivity>() }
		scoped<HeaderDecorationCombiner> { getSource<SingleChannelActivity>() }
		scoped<SmootherScrollingLinearLayoutManager>(named("MessagesLayoutManager")) {
			SmootherScrollingLinearLayoutManager(
				get<Application>()
			)
		} bind LinearLayoutManager::class
		scoped<LinearLayoutManager>(named("AttachmentsLayoutManager")) {
			LinearLayoutManager(
				get<Application>(),
				LinearLayoutManager.HORIZONTAL,
				false
			)
		} bind LinearLayoutManager::class
		scoped<UploadAdapter> { getSource<SingleChannelActivity>().allMessages }
		scoped<QuickToBottomVisualizer> { getSource<SingleChannelActivity>() }
		scoped<MessagesController> { getSource<SingleChannelActivity>() }
		scoped<ChannelReadPutter> { getSource<SingleChannelActivity>() }
		scoped<DraftManager> { getSource<SingleChannelActivity>() }
		scoped<ChannelMessageFeed> { getSource<SingleChannelActivity>().channel }
		scoped<ToastShower> { getSource<SingleChannelActivity>() }
	}
}
