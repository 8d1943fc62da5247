/*
 * Hosts NotificationsFragment under its own toolbar. The toolbar's navigation click goes to a
 * ViewClickHandler bound to this activity.
 */
package com.quaranix.messenger.android.feature.home.notifications

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import app.observer.ViewClickHandler
import com.quaranix.esa.engage.android.R
import common.ui.activity.BaseActivity
import notifications.NotificationsFragment

/**
 * The notifications list on a screen of its own, opened from the feeds' notifications menu item.
 */
class NotificationsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notifications)
        val toolbar = requireViewById<Toolbar>(R.id.notificationsToolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationOnClickListener(ViewClickHandler(this))
        // Added only on first creation. After recreation the restored fragment is kept instead of
        // being stacked twice.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.notificationsFragmentContainer, NotificationsFragment())
                .commit()
        }
    }
}
