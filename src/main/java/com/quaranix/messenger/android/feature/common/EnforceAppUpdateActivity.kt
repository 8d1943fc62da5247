/*
 * Inflates the enforce-app-update layout and hands clicks on its only button to a ViewClickHandler
 * bound to this activity; the activity keeps no state of its own.
 */
package com.quaranix.messenger.android.feature.common

import android.os.Bundle
import androidx.appcompat.widget.AppCompatButton
import app.observer.ViewClickHandler
import com.quaranix.esa.engage.android.R
import common.ui.activity.BaseActivity

class EnforceAppUpdateActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_enforce_app_update)
        findViewById<AppCompatButton>(R.id.buttonEnforceAppUpdate).setOnClickListener(ViewClickHandler(this))
    }

}
