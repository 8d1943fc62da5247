/*
 * Click handler for the report screen, where the action code given at construction picks between
 * going back and sending the report.
 */
package app.report

import android.view.View
import androidx.activity.ComponentActivity
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.home.timeline.reportitem.ReportItemActivity
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText

class ReportClickListener(
    private val activity: ReportItemActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Action 0 acts as a back press; any other value submits.
            0 -> (activity as ComponentActivity).onBackPressedDispatcher.onBackPressed()
            else -> {
                // The message text and anonymous switch are read from the activity's views at
                // click time.
                activity.viewModel.reportPost(
                    activity.timelineItemId,
                    activity.findViewById<TextInputEditText>(R.id.reportMessage).text.toString(),
                    activity.findViewById<SwitchMaterial>(R.id.reportAnonymouslySwitch).isChecked
                )
            }
        }
    }
}
