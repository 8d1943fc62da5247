package app.ui.observers

import androidx.lifecycle.LiveData

/**
 * Adds the messages of the update request as a source of the view model's messages
 */
class UpdateSelectedAnswerObserver(
    private val viewModel: ContentAppViewModel
) {

    suspend operator fun invoke(messagesResource: LiveData<String>) {
        // The 2 passed to MessageObserver separates update messages from delete messages, which
        // pass 1.
        viewModel.messages.addSource(messagesResource, MessageObserver(viewModel, 2))
    }
}
