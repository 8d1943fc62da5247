package app.channel.ui

import android.view.View

/**
 * Runs the block with the view it was posted on.
 */
class ViewBlockRunnable<V : View>(private val block: (V) -> Unit, private val view: V) : Runnable {
    override fun run() {
        block(view)
    }
}
