package com.quaranix.messenger.android.feature.apps

import android.os.Bundle
import app.databinding.OtherAppsBinding
import app.feed.HomeFeedsFragment
import app.observer.ViewClickHandler
import common.ui.activity.BaseActivity

/**
 * The apps of one sender, opened from the list of all apps with the extras "senderId",
 * "senderName", "selectedFeedTab", "appId" and "rootFolderId"; the feeds fragment reads them as
 * its arguments and opens on the selected app's tab.
 */
class OtherAppsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OtherAppsBinding.inflate(layoutInflater, null, false)
        setContentView(binding.root)
        setSupportActionBar(binding.otherAppsToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.title = intent.getStringExtra("senderName")
        binding.otherAppsToolbar.setNavigationOnClickListener(ViewClickHandler(this))
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(binding.fragmentContainer.id, HomeFeedsFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
