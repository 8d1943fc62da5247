/*
 * Sets a new SpinnerView as the menu item's action view, then runs onItemInit on that item.
 */
package app.ui3

import android.content.Context
import android.view.MenuItem

internal class ItemInitAction(
  private val context: Context,
  val onItemInit: (MenuItem) -> Unit
) : (MenuItem) -> Unit {
  override fun invoke(menuItem: MenuItem) {
    menuItem.setActionView(SpinnerView(context))
    onItemInit(menuItem)
  }
}
