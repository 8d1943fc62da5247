package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations

/**
 * Each public LiveData mirrors its trigger one to one; post to the trigger to signal a refresh.
 */
class RefreshStateHolder {
    val refreshPersonalTimelineTrigger = MutableLiveData<Boolean>()
    val refreshPersonalTimeline: LiveData<Boolean> = Transformations.map(refreshPersonalTimelineTrigger) { it }
    /**
     * Zero means no refresh has happened yet.
     */
    var lastRefreshTime = 0L
    /**
     * Long.MAX_VALUE means no next refresh is scheduled yet.
     */
    var nextRefreshTime = Long.MAX_VALUE

    val refreshNewsTrigger = MutableLiveData<Boolean>()
    val refreshNews: LiveData<Boolean> = Transformations.map(refreshNewsTrigger) { it }

    val refreshNewsWebViewTrigger = MutableLiveData<Boolean>()
    val refreshNewsWebView: LiveData<Boolean> = Transformations.map(refreshNewsWebViewTrigger) { it }

    val refreshMyCommunitiesTrigger = MutableLiveData<Boolean>()
    val refreshMyCommunities: LiveData<Boolean> = Transformations.map(refreshMyCommunitiesTrigger) { it }
}
