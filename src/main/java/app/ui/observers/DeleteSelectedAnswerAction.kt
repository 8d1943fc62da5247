package app.ui.observers

/**
 * Sends the delete request for the selected answer to the widget repository
 */
class DeleteSelectedAnswerAction(
    private val viewModel: ContentAppViewModel,
    private val widgetId: String,
    private val answerId: String,
    private val language: String
) {

    /**
     * The answer id and language are passed to refreshTranslations unchanged.
     */
    suspend operator fun invoke() {
        viewModel.widgetRepository.refreshTranslations(widgetId, answerId, language)
    }
}
