package com.garranor.viewbindingdelegate.impl

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.util.Initializer
import kotlin.reflect.KProperty

/**
 * Binds the fragment's view on first read and keeps the binding until that view is destroyed, so
 * read it only between onViewCreated and onDestroyView.
 */
class FragmentViewBindingDelegate<T : ViewBinding>(
  private val fragment: Fragment,
  viewBindingBind: ((View) -> T)? = null,
  viewBindingClazz: Class<*>? = null,
  private val callback: ((T) -> Unit)? = null,
) {

  @JvmField
  val bind: (View) -> T

  @JvmField
  var binding: T? = null

  init {
    Initializer.initialize()
    require(viewBindingBind != null || viewBindingClazz != null) {
      "Both viewBindingBind and viewBindingClazz are null. Please provide at least one."
    }
    @Suppress("UNCHECKED_CAST")
    bind = viewBindingBind ?: ViewClassBinder(viewBindingClazz) as (View) -> T
  }

  operator fun getValue(
    thisRef: Fragment,
    property: KProperty<*>,
  ): T {
    binding?.let { return it }
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    return bind(fragment.requireView()).also {
      binding = it
      callback?.invoke(it)
      // The cached binding belongs to this view only; it is dropped when the view is destroyed.
      viewLifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
          binding = null
        }
      })
    }
  }
}
