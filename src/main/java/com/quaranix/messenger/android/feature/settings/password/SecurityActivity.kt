/*
 * Hosts the security settings screen and, on first creation, puts either a PasswordFragment (given
 * the launch intent's extras) or a SecurityFragment into the container, based on three boolean
 * intent flags. The "key_go_to_unlock" flag also turns off the app lock for this screen and makes
 * back finish the whole affinity instead of only this activity.
 */
package com.quaranix.messenger.android.feature.settings.password

import android.os.Bundle
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import common.ui.activity.BaseActivity
import com.quaranix.esa.engage.android.R
import app.feature.settings.SecurityFragment
import app.observer.ViewClickHandler

class SecurityActivity : BaseActivity() {

    /**
     * Returns false only when the unlock flag is explicitly true; a missing extras bundle or flag
     * yields true, so the app lock stays allowed.
     */
    override fun isAppLockAllowed(): Boolean = intent.extras?.getBoolean(
        "key_go_to_unlock",
        false
    ) != true

    override fun onBackPressed() {
        if (isUnlockFlow()) {
            // finishAffinity finishes this activity and the ones below it in the task that share
            // its affinity, so backing out of the unlock screen does not reveal them.
            finishAffinity()
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_security)

        // Only on first creation; after recreation the fragment manager restores the fragment
        // already in the container, and replacing it again would drop that state.
        if (savedInstanceState == null) {
            val shouldSetInitialPassword = intent.extras?.getBoolean(
                "key_set_initial_password",
                false
            ) == true
            val shouldForceUnlock = intent.extras?.getBoolean(
                "key_force_unlock",
                false
            ) == true

            // Example: extras with only key_force_unlock=true give a PasswordFragment; no extras
            // at all give a SecurityFragment.
            val fragment = if (isUnlockFlow() || shouldSetInitialPassword || shouldForceUnlock) {
                PasswordFragment().apply { arguments = intent.extras }
            } else {
                SecurityFragment()
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
        // setup toolbar
        findViewById<Toolbar>(R.id.detail_screen_toolbar).title = null
        findViewById<TextView>(R.id.detail_screen_toolbar_title).text = getString(R.string.settings_security_title)
        findViewById<ImageButton>(R.id.detail_screen_toolbar_back).setOnClickListener(ViewClickHandler(this))
    }

    /**
     * A missing extras bundle or a missing flag both read as false.
     */
    fun isUnlockFlow(): Boolean =
        intent.extras?.getBoolean("key_go_to_unlock", false) == true

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
