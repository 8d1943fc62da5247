/*
 * Fills the given list with feed tabs. It adds a timeline tab and a blog tab when those features
 * are on. If landing pages are enabled, it then fetches homepages and adds one tab per homepage in
 * the DAO. It posts the list, and whether it holds at least two tabs.
 */
package app.feed

import com.quaranix.messenger.android.io.model.receive.AppResponse

internal suspend fun NewsFeedViewModel.getTabsToShow(
    ph: MutableList<AppResponse>
) {
    if (featureManager.isTimelineEnabled()) ph.add(
        AppResponse(
            "",
            "timeline",
            null,
            null,
            null,
            active = true
        )

    )

    if (featureManager.isNewsAvailable) {
        ph.add(
            AppResponse(
                "",
                "blog",
                null,
                null,
                null,
                active = true
            )
        )
    }

    // Without landing pages, both values are posted here and homepages are skipped. For example,
    // timeline plus blog gives size 2, so hasRequiredApps is true.
    if (featureManager.isLandingPagesEnabled.not()) {
        hasRequiredApps.postValue(ph.size >= 2)
        appsLiveData.postValue(ph)
        return
    }


    with(homepageRepository) {
        this.fetchHomepages()
        this.homepageDao.listHomepages().forEach { homepage ->
            ph.add(
                AppResponse(
                    homepage.id,
                    "homepage",
                    homepage.displayName,
                    null,
                    null,
                    active = true
                )
            )
        }
    }

    hasRequiredApps.postValue(ph.size >= 2)
    appsLiveData.postValue(ph)
}
