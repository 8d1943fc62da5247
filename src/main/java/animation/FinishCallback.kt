package animation

import android.app.Activity
import java.io.Serializable

/**
 * Passed to an activity as the extra "arg-base-activity-animation"; BaseActivity calls it once the
 * activity finishes.
 */
interface FinishCallback : Serializable {
    fun onActivityFinished(activity: Activity)
}
