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
