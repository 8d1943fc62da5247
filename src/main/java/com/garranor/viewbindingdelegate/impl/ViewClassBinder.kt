/*
 * Binds a view reflectively: BindMethodCache supplies the bind method of the stored ViewBinding
 * class, which is invoked with the view and a null receiver, as for a static method.
 */
package com.garranor.viewbindingdelegate.impl

import android.view.View
import app.viewbinding.BindMethodCache
import androidx.viewbinding.ViewBinding

/**
 * Function1 that invokes the given [viewBindingClass]'s `bind` method.
 */
class ViewClassBinder(
  @JvmField val viewBindingClass: Class<*>?,
) : (View) -> ViewBinding {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(view: View): ViewBinding {
    return BindMethodCache.getBindMethod(viewBindingClass!! as Class<ViewBinding>).invoke(null, view) as ViewBinding
  }
}
