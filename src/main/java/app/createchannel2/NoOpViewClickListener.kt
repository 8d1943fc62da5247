/*
 * Click listener that does nothing with the clicked view.
 */
package app.createchannel2

import android.view.View

object NoOpViewClickListener : (View) -> Unit {
    override fun invoke(view: View) {
    }
}
