package util

import android.view.ViewGroup
import layouts.itemLayoutParams

/** Layout params for a row spanning this list's full width, as [itemLayoutParams] builds them. */
val ViewGroup.columns: ViewGroup.LayoutParams
    get() = itemLayoutParams()
