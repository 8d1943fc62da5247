package transition

import app.navigation2.BaseFragment
import com.quaranix.messenger.android.feature.home.HomeActivity

/**
 * Runs once a home tab switch is committed: the target becomes the active tab, is told it is
 * visible, and the toolbar title follows it.
 */
class FragmentTransitionCallback(
    private val activity: HomeActivity,
    private val to: BaseFragment,
    private val from: BaseFragment
) : Runnable {
    override fun run() {
        activity.activeFragment = to
        from.onFragmentHidden()
        to.onFragmentVisible()
        to.onFragmentShown()
        to.setupToolbar()
        activity.updateToolbarTitle()
    }
}
