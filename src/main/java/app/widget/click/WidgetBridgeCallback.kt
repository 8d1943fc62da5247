package app.widget.click

import app.model.Sender
import app.navigation.BridgeCallback
import app.navigation.NavigationEvent
import com.quaranix.messenger.android.feature.AppNavigator

/** Opens what a rich-text widget's page asks for through the bridge, with the app's navigator. */
class WidgetBridgeCallback(private val navigator: AppNavigator) : BridgeCallback {

    override fun onBridgeEvent(event: NavigationEvent) {
        when (event) {
            is NavigationEvent.OpenNews -> navigator.openNews(event.news)
            is NavigationEvent.OpenProfile -> event.userId?.let(navigator::openUserProfile)
            is NavigationEvent.OpenExternal -> event.url?.let(navigator::openUrlInBrowser)
            is NavigationEvent.OpenFile -> navigator.openFileDetails(event.file)
            // Pages open as a sender of type "page" with only the id set.
            is NavigationEvent.OpenPage -> navigator.openSenderTarget(
                Sender.EMPTY.copy(id = event.idOrSlug, typeName = "page")
            )
        }
    }
}
