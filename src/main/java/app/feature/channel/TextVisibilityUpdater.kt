/*
 * Runnable that sets a text view's visibility and, when given a nonzero string resource, its text.
 */
package app.feature.channel

import app.ui3.toVisibility
import com.google.android.material.textview.MaterialTextView

internal class TextVisibilityUpdater(
    private val textView: MaterialTextView,
    private val visible: Boolean,
    private val textRes: Int
) : Runnable {
    override fun run() {
        textView.visibility = visible.toVisibility()
        // A resource id of 0 means no text change, so the view keeps its current message.
        if (textRes != 0)
            textView.setText(textRes)
    }
}
