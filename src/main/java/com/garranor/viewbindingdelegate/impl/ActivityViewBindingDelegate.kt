/*
 * Lazily binds an activity's layout. The first property read passes the first child of the
 * android.R.id.content container to the bind function and caches the result, which later reads
 * return directly.
 */
package com.garranor.viewbindingdelegate.impl

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.util.Initializer
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

class ActivityViewBindingDelegate<T : ViewBinding>(
  viewBindingBind: ((View) -> T)? = null,
  viewBindingClazz: Class<*>? = null,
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
    // A given lambda takes precedence; otherwise the class is bound reflectively through
    // ViewClassBinder.
    bind = viewBindingBind ?: ViewClassBinder(viewBindingClazz) as (View) -> T
  }

  operator fun getValue(
    thisRef: Activity,
    property: KProperty<*>,
  ): T {
    return binding
      ?: bind(
        thisRef.findViewById<ViewGroup>(android.R.id.content).getChildAt(0),
      )
        .also {
          binding = it
        }
  }
}
