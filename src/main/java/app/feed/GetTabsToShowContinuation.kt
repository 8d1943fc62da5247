package app.feed

import com.quaranix.messenger.android.io.model.receive.AppResponse

private suspend fun FeedsViewModel.getTabsToShow(
    ph: MutableList<AppResponse>
) {
    if (featureManager.isTimelineEnabled()) ph.add(
        AppResponse(
            null,
            "timeline",
            null,
            null,
            null,
            showNotifications = true
        )

    )

    if (featureManager.isBlogEnabled()) {
        ph.add(
            AppResponse(
                null,
                "blog",
                null,
                null,
                null,
                showNotifications = true
            )
        )
    }

    // With homepages disabled, the list is published here and no homepage fetch runs.
    if (featureManager.isHomepagesEnabled().not()) {
        // Fewer than two tabs, for example only the timeline, sets hasRequiredApps to false.
        hasRequiredApps.value = ph.size >= 2
        appsLiveData.value = ph
        return
    }


    with(homepageRepository) {
        // The fetch completes before the DAO is read, so homepages are appended after timeline and
        // blog.
        this.fetchHomepages()
        this.homepageDao.getAll().forEach { homepage ->
            ph.add(
                AppResponse(
                    homepage.id,
                    "homepage",
                    homepage.displayName,
                    null,
                    null,
                    showNotifications = true
                )
            )
        }
    }

    hasRequiredApps.value = ph.size >= 2
    appsLiveData.value = ph
}
