/*
 * Enables the submit menu item only while the text contains a non-whitespace character and no send
 * is in progress; for example, "   " disables it.
 */
package feature.timeline.post

import com.google.android.material.internal.TextWatcherAdapter
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity

class SubmitEnabledWatcher(
    val activity: CreateTimelineItemActivity
) : TextWatcherAdapter() {
    override fun onTextChanged(sequence: CharSequence, start: Int, before: Int, count: Int) {
        // The check is re-evaluated here only on text changes. While submitMenuItem is null, the
        // safe call skips it.
        this.activity.submitMenuItem?.setEnabled(
            sequence != null && sequence.isBlank().not()
                    && this.activity.isSending.not()
        )
    }
}
