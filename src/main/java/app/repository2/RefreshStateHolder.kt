/*
 * Holds refresh signals: producers write each MutableLiveData trigger, and observers read it
 * through an identity-mapped, read-only LiveData.
 */
package app.repository2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

class RefreshStateHolder {
    val refreshPersonalTimelineTrigger = MutableLiveData<Boolean>()
    val refreshPersonalTimeline: LiveData<Boolean> = refreshPersonalTimelineTrigger.map { it }
    /**
     * The timestamps start at zero and Long.MAX_VALUE; this class never reads or updates them.
     */
    var lastRefreshTime = 0L
    var nextRefreshTime = Long.MAX_VALUE

    val refreshNewsTrigger = MutableLiveData<Boolean>()
    val refreshNews: LiveData<Boolean> = refreshNewsTrigger.map { it }

    val refreshNewsWebViewTrigger = MutableLiveData<Boolean>()
    val refreshNewsWebView: LiveData<Boolean> = refreshNewsWebViewTrigger.map { it }

    val refreshMyCommunitiesTrigger = MutableLiveData<Boolean>()
    val refreshMyCommunities: LiveData<Boolean> = refreshMyCommunitiesTrigger.map { it }
}
