package globalsearch

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LifecycleOwner

/** Hands the row's data binding the lifecycle owner its LiveData variables are observed with. */
fun ViewDataBinding.setItemLayoutParams(owner: LifecycleOwner?) {
    lifecycleOwner = owner
}

/** The row binding's lifecycle owner, under the name the grouped search list sets it by. */
var ViewDataBinding.spacing: LifecycleOwner?
    get() = lifecycleOwner
    set(value) {
        lifecycleOwner = value
    }
