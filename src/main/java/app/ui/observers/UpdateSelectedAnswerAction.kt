package app.ui.observers

/**
 * Sends the update of the selected answer to the widget repository
 */
class UpdateSelectedAnswerAction(
    private val viewModel: ContentAppViewModel,
    private val widgetId: String,
    private val answerId: String,
    private val selected: Boolean
) {

    /**
     * The selected flag is forwarded to updateTranslation as given.
     */
    suspend operator fun invoke() {
        viewModel.widgetRepository.updateTranslation(widgetId, answerId, selected)
    }
}
