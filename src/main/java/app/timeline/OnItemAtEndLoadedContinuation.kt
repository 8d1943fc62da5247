/*
 * Loads the next timeline page when the list end is reached, using the count of locally stored
 * rows as the offset.
 */
package app.timeline

import app.sync.isLastPage

suspend fun TimelineViewModel.onItemAtEndLoaded(){
    // Both true and null stop the load; only an explicit false lets it continue.
    if (isRefreshing.value != false){
        return
    }

    timelineInteractor.getTimeline(senderId,
        offset = timelineRepository.timelineDao.countBySender(senderId),
        type = timelineType
    )?.let { response ->
        if (response.isLastPage()) {
            // Once the last page arrives, the flag is set to true, which blocks later end-of-list
            // loads.
            isRefreshing.postValue(true)
        }
    }
}
