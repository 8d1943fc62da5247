/*
 * Koin definition that assembles a MessageContactAdapter from the current scope. Each dependency
 * is resolved by type, with the channel id and API dispatcher picked by named qualifiers, and all
 * are passed positionally to the constructor. The scope must hold a GroupChannelActivity, which
 * supplies both the activity and its fragment manager.
 */
package app.channel.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import androidx.fragment.app.FragmentManager
import app.sync.FileTransferManager
import app.sync.PreviewManager
import app.image.AvatarImageLoader
import app.cache.ChannelCache
import app.errors2.ErrorStateHandler
import app.navigation2.FeatureManager
import app.feature.password.StringResultListener
import app.messaging.NotificationTextRenderer
import com.quaranix.messenger.android.feature.channel.GroupChannelActivity
import com.quaranix.messenger.android.feature.channel.MessageContactAdapter
import com.quaranix.messenger.android.io.persistence.data.ChannelType
import kotlin.coroutines.CoroutineContext
import org.koin.core.scope.Scope

/**
 * The ParametersHolder is never read, since every value comes from the scope, and Koin throws if
 * any of these definitions is missing.
 */
object ContactAdapterFactory: (Scope, ParametersHolder) -> MessageContactAdapter {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MessageContactAdapter {
        val filePickerClickListener: ItemEventListener = scope.get()
        val stringResultListener: StringResultListener = scope.get()
        val fragmentManager: FragmentManager = scope.get<GroupChannelActivity>().supportFragmentManager
        val notificationTextRenderer: NotificationTextRenderer = scope.get()
        val channelId: String = scope.get(named("ChannelId"))
        val activity: GroupChannelActivity = scope.get()
        val attachmentTransferManager: FileTransferManager = scope.get()
        val previewManager: PreviewManager = scope.get()
        val lifecycleOwner: androidx.lifecycle.LifecycleOwner = scope.get()
        val avatarImageLoader: AvatarImageLoader = scope.get()
        val errorStateHandler: ErrorStateHandler = scope.get()
        val channelCache: ChannelCache = scope.get()
        val channelType: ChannelType = scope.get()
        // Resolves the same unqualified PreviewManager type again, so it gets whatever that one
        // definition yields, which is the same instance for a single or scoped definition.
        val secondPreviewManager: PreviewManager = scope.get()
        val apiDispatcher: CoroutineContext = scope.get(named("ApiDispatcher"))
        val channelActivity: MessagesActivityBase = scope.get()
        val featureManager: FeatureManager = scope.get()
        // Arguments are not in the order of the locals: featureManager goes ninth, between
        // previewManager and lifecycleOwner, and every position must match the constructor's.
        return MessageContactAdapter(
            filePickerClickListener,
            stringResultListener,
            fragmentManager,
            notificationTextRenderer,
            channelId,
            activity,
            attachmentTransferManager,
            previewManager,
            featureManager,
            lifecycleOwner,
            avatarImageLoader,
            errorStateHandler,
            channelCache,
            channelType,
            secondPreviewManager,
            apiDispatcher,
            channelActivity
        )
    }
}
