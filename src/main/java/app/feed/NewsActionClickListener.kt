/*
 * Handles clicks by action code. 0 goes back, 1 reloads news from the fragment's sessionHelper,
 * and any other code toggles the loaded news's subscription in a coroutine.
 */
package app.feed

import android.view.View
import kotlinx.coroutines.launch

internal class NewsActionClickListener(
        private val fragment: NewsDetailsFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> { fragment.onBackPressed() }

            1 -> {
                fragment.sessionHelper?.let { fragment.sessionHelper = it; fragment.viewModel.setNews(it.news) }
            }

            else -> {
                // Nothing happens while no news data is loaded.
                val news = fragment.viewModel.newsLiveData.value?.data ?: return
                val viewModel = fragment.viewModel
                viewModel.launch { viewModel.toggleSubscription(news) }
            }
        }
    }
}
