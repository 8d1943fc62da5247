package util

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import layouts.itemLayoutParams

/**
 * The lifecycle owner this list hangs under, as [itemLayoutParams] finds it, which the grouped
 * search list hands to its header and footer rows so their LiveData texts are observed.
 */
val ViewGroup.columns: LifecycleOwner?
    get() = itemLayoutParams()
