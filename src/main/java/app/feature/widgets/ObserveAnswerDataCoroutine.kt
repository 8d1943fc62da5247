/*
 * Attaches a string LiveData as a source of the view model's landingPage, observed by a
 * LandingPageObserver.
 */
package app.feature.widgets

import androidx.lifecycle.LiveData

class ObserveAnswerDataCoroutine(
    private val viewModel: HomepageViewModel,
    private val answerData: LiveData<String>
) {
    fun run() {
        viewModel.landingPage.addSource(answerData, LandingPageObserver(viewModel, 1))
    }
}
