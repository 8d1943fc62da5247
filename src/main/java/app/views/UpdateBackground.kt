package app.views

import android.graphics.drawable.Drawable
import android.view.View

/**
 * Sets the view's background, or clears it with null.
 */
fun View.updateBackground(drawable: Drawable?) {
    background = drawable
}
