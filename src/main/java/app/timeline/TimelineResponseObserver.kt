package app.timeline

import androidx.lifecycle.Observer
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import kotlinx.coroutines.launch

/**
 * Observers for timeline WebSocket responses; each holds the view model it forwards into. Only
 * MessageResponseObserver does more than pass the response to webSocketResponse.
 */
internal abstract class TimelineResponseObserver : Observer<WebSocketResponse> {
    abstract val viewModel: TimelineViewModel

    class FavoriteResponseObserver(override val viewModel: TimelineViewModel) : TimelineResponseObserver() {
        override fun onChanged(response: WebSocketResponse) {
            // Forwards the response unchanged to the view model's webSocketResponse via j.
            viewModel.webSocketResponse.j(response)
        }
    }

    class MarkAllAsReadObserver(override val viewModel: TimelineViewModel) : TimelineResponseObserver() {
        override fun onChanged(response: WebSocketResponse) {
            viewModel.webSocketResponse.j(response)
        }
    }

    class MessageResponseObserver(override val viewModel: TimelineViewModel) : TimelineResponseObserver() {
        override fun onChanged(response: WebSocketResponse) {
            // Work runs in a coroutine on the view model's scope because
            // HandleTimelineItemCreatedCoroutine suspends, and onChanged must return without
            // blocking.
            viewModel.launch {
                HandleTimelineItemCreatedCoroutine(
                    response, viewModel
                ).invoke()
            }
        }
    }

    class ResponseObserver(override val viewModel: TimelineViewModel) : TimelineResponseObserver() {
        override fun onChanged(response: WebSocketResponse) {
            viewModel.webSocketResponse.j(response)
        }
    }

    class SubscribeResponseObserver(override val viewModel: TimelineViewModel) : TimelineResponseObserver() {
        override fun onChanged(response: WebSocketResponse) {
            viewModel.webSocketResponse.j(response)
        }
    }
}
