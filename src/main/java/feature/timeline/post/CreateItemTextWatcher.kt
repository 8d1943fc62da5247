/*
 * Forwards each finished edit of the post text to the activity's view model as a lowercase copy,
 * so onText never receives uppercase letters.
 */
package feature.timeline.post

import android.text.Editable
import com.google.android.material.internal.TextWatcherAdapter
import com.quaranix.messenger.android.feature.home.timeline.createitem.CreateTimelineItemActivity
import java.util.Locale

class CreateItemTextWatcher(
    val activity: CreateTimelineItemActivity
) : TextWatcherAdapter() {
    override fun afterTextChanged(editable: Editable) {
        if (editable != null) {
            // Locale.US keeps the case mapping the same whatever the device locale; for example
            // "Hi @Ann" reaches onText as "hi @ann".
            activity.viewModel.onText(
                editable.toString().lowercase(Locale.US)
            )
        }
    }
}
