/*
 * Handles the click of two unrelated dialogs, and the secondary constructor used picks which. For
 * a message it launches a DeleteMessageJob in the activity's view model and closes the dialog; for
 * a settings row it saves the clicked index as the feedback reminder frequency, shows the matching
 * label in the row's description and closes the dialog.
 */
package app.channel.ui

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import app.chat.storage.ChannelMessage
import app.chat.storage.SessionPreferences
import app.settings.ChoiceLists
import com.quaranix.esa.engage.android.R
import com.quaranix.messenger.android.feature.settings.SettingsActivity
import kotlinx.coroutines.launch

// Serves two dialogs: kind 0 deletes a channel message, kind 1 stores the feedback reminder frequency.
internal class DialogClickListener private constructor(
    private val kind: Int,
    private val receiver: Any,
    private val argument: Any
) : DialogInterface.OnClickListener {

    constructor(receiver: SettingsActivity, name: View): this(1, receiver, name)
    constructor(receiver: MessagesActivityBase, name: ChannelMessage): this(0, receiver, name)

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                val fragment = receiver as MessagesActivityBase
                val messageChannel = argument as ChannelMessage
                val viewModel = fragment.viewModel
                // A message with no serverId still launches the job, with an empty id.
                val messageId = messageChannel.message.serverId ?: ""
                viewModel.launch { DeleteMessageJob(viewModel, messageId).run() }
                dialog.dismiss()
            }
            else -> {
                val settingsActivity = receiver as SettingsActivity
                val view = argument as View
                val preference: SessionPreferences = settingsActivity
                    .preferences
                preference.setFeedbackReminderFrequency(which)
                val description = view.findViewById<TextView>(R.id.settingsItemDescription)
                // which is the clicked item's index, so frequencyLabels must list labels in the
                // dialog's item order; an index past its end throws.
                description.text = settingsActivity.getString(ChoiceLists.frequencyLabels[which])
                dialog.dismiss()
            }
        }
    }
}
