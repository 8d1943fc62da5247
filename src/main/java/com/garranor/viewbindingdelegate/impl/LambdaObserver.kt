/*
 * Forwards each observed value straight to the callback; type 0 and every other type make the same
 * call.
 */
package com.garranor.viewbindingdelegate.impl

import androidx.lifecycle.Observer

class LambdaObserver<T>(@JvmField val callback: (T) -> Unit, @JvmField val type: Int) :
    Observer<T> {
    override fun onChanged(p: T) {
        when (type) {
            0 -> {
                callback(p)
            }
            else -> callback(p)
        }
    }
}
