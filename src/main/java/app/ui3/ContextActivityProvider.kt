/*
 * Returns the session of the given context, which must be a BaseActivity or the cast throws.
 */
package app.ui3

import android.content.Context
import common.ui.activity.BaseActivity

private class ContextActivityProvider(
  private val context: Context
) : () -> Any? {
  override fun invoke(): Any = (context as BaseActivity).session
}
