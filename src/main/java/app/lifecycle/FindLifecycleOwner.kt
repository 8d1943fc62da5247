package app.lifecycle

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner

/**
 * The lifecycle owner this view hangs under (its fragment's view or its activity), or null before
 * the view is attached to one.
 */
fun View.findLifecycleOwner(): LifecycleOwner? = findViewTreeLifecycleOwner()
