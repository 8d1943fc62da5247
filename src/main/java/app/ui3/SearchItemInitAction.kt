/*
 * Inflates R.layout.view_search as the menu item's action view before handing the item to
 * onItemInit.
 */
package app.ui3

import android.view.MenuItem
import com.quaranix.esa.engage.android.R

internal class SearchItemInitAction(
  val onItemInit: (MenuItem) -> Unit
) : (MenuItem) -> Unit {
  override fun invoke(menuItem: MenuItem) {
    menuItem.setActionView(R.layout.view_search)
    onItemInit(menuItem)
  }
}
