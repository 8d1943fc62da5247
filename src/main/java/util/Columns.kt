package util

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.findLifecycleOwner

/**
 * The lifecycle owner this list hangs under (its fragment's view), which the grouped search list
 * hands to its header and footer rows so their LiveData texts are observed.
 */
val ViewGroup.columns: LifecycleOwner?
    get() = findLifecycleOwner()
