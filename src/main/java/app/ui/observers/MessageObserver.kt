package app.ui.observers

import androidx.lifecycle.Observer

/**
 * Forwards each message of a poll answer request (update: kind 2, delete: kind 1) to the view
 * model's messages.
 */
class MessageObserver(
    private val viewModel: ContentAppViewModel,
    val kind: Int
) : Observer<String> {
    override fun onChanged(value: String) {
        viewModel.messages.value = value
    }
}
