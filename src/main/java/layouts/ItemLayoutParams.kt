package layouts

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import app.lifecycle.findLifecycleOwner

/**
 * The lifecycle owner this list hangs under (its fragment's view), which the paged search list
 * hands to its header and footer rows so their LiveData texts are observed.
 */
fun ViewGroup.itemLayoutParams(): LifecycleOwner? = findLifecycleOwner()
