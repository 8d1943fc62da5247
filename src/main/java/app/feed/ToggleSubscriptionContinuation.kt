package app.feed

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun NewsDetailsViewModel.toggleSubscription() {
    // With null content nothing is launched.
    news.value?.let {
        viewModelScope.launch {
            commentableRepository.toggleSubscription(it)
        }
    }
}

/** Toggles the subscription of [news], as the screen's subscribe button asks. */
suspend fun NewsDetailsViewModel.toggleSubscription(news: app.model.News) =
    commentableRepository.toggleSubscription(news)
