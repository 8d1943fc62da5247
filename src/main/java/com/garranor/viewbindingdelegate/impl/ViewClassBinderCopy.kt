/*
 * Invokes the bind method that BindMethodCache finds for the stored class on the view; a null
 * class throws NullPointerException.
 */
package com.garranor.viewbindingdelegate.impl

import android.view.View
import app.viewbinding.BindMethodCache
import androidx.viewbinding.ViewBinding

class ViewClassBinderCopy(
  @JvmField val viewBindingClass: Class<*>?,
) : (View) -> ViewBinding {
  @Suppress("UNCHECKED_CAST")
  override fun invoke(view: View): ViewBinding {
    return BindMethodCache.getBindMethod(viewBindingClass!! as Class<ViewBinding>).invoke(null, view) as ViewBinding
  }
}
