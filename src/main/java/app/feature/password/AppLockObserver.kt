package app.feature.password

import androidx.lifecycle.Observer
import common.ui.activity.BaseActivity

/**
 * Watches the app lock state of a BaseActivity (kind 1): once the app is locked and a passcode is
 * stored, the unlock screen is opened, unless this activity opts out of the app lock.
 */
class AppLockObserver(private val activity: BaseActivity, private val kind: Int) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        if (kind == 1 && !value && activity.isAppLockAllowed() && activity.appLock.hasStoredPasscode()) {
            activity.cache.openSecurityUnlock(false, null)
        }
    }
}
