/*
 * A header decoration that reuses one GraySeparatorView as its decor view and clears its text in
 * prepareDecor; isDecorFor returns false for every child.
 */
package app.contacts

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.channel.ui.HeaderItemDecoration

class SeparatorDecoration(
    context: Context
): HeaderItemDecoration<View>() {

    /**
     * Built once per decoration and shared by every pass, so its text is reset rather than a new
     * view created.
     */
    private val separator = GraySeparatorView(context)

    override fun prepareDecor(child: View, parent: RecyclerView) {
        separator.setText("")
    }

    override val decorView: View
        get() = separator

    override fun isDecorFor(child: View, parent: RecyclerView): Boolean {
        return false
    }
}
