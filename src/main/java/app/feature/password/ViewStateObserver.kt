package app.feature.password

import androidx.lifecycle.Observer
import com.quaranix.messenger.android.views.CoyoLoadingDialog
import common.ui.activity.BaseActivity
import java.lang.ref.WeakReference

/**
 * Kind 0: shows the activity's loading dialog while a member action runs (true) and hides it when
 * the action is done (false).
 */
class ViewStateObserver(private val activity: BaseActivity, private val kind: Int) : Observer<Boolean> {

    private val loadingDialog by lazy { CoyoLoadingDialog(activity, WeakReference(activity)) }

    override fun onChanged(value: Boolean) {
        when (kind) {
            0 -> if (value) loadingDialog.show() else loadingDialog.dismiss()
        }
    }
}
