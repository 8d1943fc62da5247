/*
 * Collects the app for the current content and sender, and on each success adds a copy retargeted
 * to contentTarget to the list before publishing it.
 */
package app.feed

import app.core.filterFlow
import app.repository2.Resource
import com.quaranix.messenger.android.io.model.receive.AppResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn

private suspend fun FeedsViewModel.getTabsToShowFlow(ph: MutableList<AppResponse>) {
    appsRepository.getAppById(contentId.orEmpty(), senderId)
        .flowOn(Dispatchers.IO)
        .filterFlow {
            // Loading is filtered out here, so the Loading branch below never runs.
            it !is Resource.Loading
        }
        .collect {
            when (it) {
                is Resource.Error -> {
                    /* no op */
                }

                is Resource.Loading -> {
                    /* no op */
                }

                is Resource.Success -> {
                    it.data?.let { data ->
                        ph.add(
                            data.copy(target = contentTarget)
                        )
                    }
                    // Setting value needs the main thread; flowOn moves only the upstream to IO,
                    // so collect runs in the caller's context.
                    appsLiveData.value = ph
                }
            }
        }
}
