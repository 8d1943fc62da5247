package app.ui.observers

import androidx.lifecycle.LiveData

/**
 * Adds the messages of the delete request as a source of the view model's messages
 */
class DeleteSelectedAnswerObserver(
    private val viewModel: ContentAppViewModel
) {

    /**
     * The 1 passed to MessageObserver separates delete messages from update messages, which pass
     * 2.
     */
    suspend operator fun invoke(messageResource: LiveData<String>) {

        viewModel.messages.addSource(messageResource, MessageObserver(viewModel, 1))
    }
}
