/*
 * LiveData observers feed websocket responses for the timeline into a TimelineViewModel. Four
 * subclasses post each response unchanged to the view model's webSocketResponse with postValue,
 * which may be called off the main thread. If several posts land before the main thread runs, only
 * the last is delivered. MessageResponseObserver instead handles a created timeline item inside a
 * coroutine on the view model's scope.
 */
package app.timeline

import androidx.lifecycle.Observer
import com.quaranix.messenger.android.io.model.receive.WebSocketResponse
import kotlinx.coroutines.launch

internal abstract class TimelineResponseObserver : Observer<WebSocketResponse> {
    /**
     * Each subclass takes the view model through its constructor and overrides this property with
     * it.
     */
    abstract val viewModel: TimelineViewModel

    class FavoriteResponseObserver(override val viewModel: TimelineViewModel) : TimelineResponseObserver() {
        override fun onChanged(response: WebSocketResponse) {
            // Forwards the response unchanged to the view model's webSocketResponse via postValue.
            viewModel.webSocketResponse.postValue(response)
        }
    }

    class MarkAllAsReadObserver(override val viewModel: TimelineViewModel) : TimelineResponseObserver() {
        override fun onChanged(response: WebSocketResponse) {
            viewModel.webSocketResponse.postValue(response)
        }
    }

    class MessageResponseObserver(override val viewModel: TimelineViewModel) : TimelineResponseObserver() {
        override fun onChanged(response: WebSocketResponse) {
            // Work runs in a coroutine on the view model's scope because
            // handleTimelineItemCreated suspends, and onChanged must return without
            // blocking.
            viewModel.launch {
                handleTimelineItemCreated(
                    response, viewModel
                )
            }
        }
    }

    class ResponseObserver(override val viewModel: TimelineViewModel) : TimelineResponseObserver() {
        override fun onChanged(response: WebSocketResponse) {
            viewModel.webSocketResponse.postValue(response)
        }
    }

    class SubscribeResponseObserver(override val viewModel: TimelineViewModel) : TimelineResponseObserver() {
        override fun onChanged(response: WebSocketResponse) {
            viewModel.webSocketResponse.postValue(response)
        }
    }
}
