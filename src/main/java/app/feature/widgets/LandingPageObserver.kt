package app.feature.widgets

import androidx.lifecycle.Observer

/**
 * Passes each value of a source added to the landing page stream on to that stream. The kind
 * tells the sources apart; every kind forwards the value unchanged.
 */
class LandingPageObserver(
    private val viewModel: HomepageViewModel,
    private val kind: Int
) : Observer<String> {

    override fun onChanged(value: String) {
        viewModel.landingPage.value = value
    }
}
