package globalsearch

import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/** Gives the row's root view these layout params. */
fun ViewBinding.setItemLayoutParams(params: ViewGroup.LayoutParams) {
    root.layoutParams = params
}

/** The row root's layout params, under the name the grouped search list sets them by. */
var ViewBinding.spacing: ViewGroup.LayoutParams
    get() = root.layoutParams
    set(value) {
        root.layoutParams = value
    }
