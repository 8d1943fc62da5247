package app.ui3

import android.content.Context
import android.view.Menu
import android.view.MenuItem
import com.quaranix.esa.engage.android.R

/**
 * Adds a menu item whose action view is a spinner, for a toolbar that shows loading; [init]
 * configures the item.
 */
fun Menu.addLoader(context: Context, init: MenuItem.() -> Unit): MenuItem =
    addItem(titleResId = R.string.state_messages_loading) {
        actionView = SpinnerView(context)
        init()
    }

/**
 * Adds the search action item; [init] configures it once its search view is set.
 */
fun Menu.searchItem(init: MenuItem.() -> Unit): MenuItem = addSearchItem(init = init)
