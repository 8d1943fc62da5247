/*
 * Handles clicks on the group-name screen and picks the action by the type given at construction.
 */
package feature.createchannel

import android.view.View

import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.createchannel.groupname.GroupNameActivity
import com.google.android.material.textfield.TextInputEditText

import kotlinx.coroutines.launch

class ClickListener(val activity: GroupNameActivity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            // Type 0 checks the typed name's length in a coroutine on the activity, then either
            // creates the group or shows the length error; any other type finishes with the group
            // name.
            0 -> activity.launch {
                val nameValidator = activity.preferenceStore
                // Null text is checked as an empty string.
                if (nameValidator.isLengthValid((activity.findViewById(R.id.editTextGroupName) as TextInputEditText).text?.toString() ?: "")) {
                    activity.createGroup()
                } else {
                    activity.channelService.show(activity.getString(R.string.messaging_group_channel_max_length_error))
                }
            }
            else -> activity.finishWithGroupName()
        }
    }
}
