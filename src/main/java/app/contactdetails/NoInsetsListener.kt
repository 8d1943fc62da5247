package app.contactdetails

import android.view.View
import android.view.WindowInsets

/**
 * Leaves window insets unapplied: the view keeps its padding and the insets pass on unchanged, for
 * views inside a parent that already applied them.
 */
object NoInsetsListener : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets = insets
}
