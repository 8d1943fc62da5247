/*
 * Forwards its three values unchanged to updateTranslation; getPollItemNetwork passes the widget
 * id, the option id and the selection.
 */
package app.feature.widgets

class UpdateSelectedAnswerCoroutine(
    private val viewModel: HomepageViewModel,
    private val answerId: String,
    private val answerText: String,
    private val isSelected: Boolean
) {
    suspend fun run() {
        viewModel.widgetRepository.updateTranslation(answerId, answerText, isSelected)
    }
}
