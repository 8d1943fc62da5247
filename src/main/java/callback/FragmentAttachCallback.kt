package callback

import app.navigation2.BaseFragment

/**
 * Runs once the transaction that added fragment is committed: the fragment is told it is shown.
 */
class FragmentAttachCallback(private val fragment: BaseFragment) : Runnable {
    override fun run() {
        fragment.onFragmentVisible()
    }
}
