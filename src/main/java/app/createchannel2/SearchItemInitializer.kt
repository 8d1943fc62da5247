/*
 * Sets up the search menu item so it is always shown in the action bar, is visible, and sends its
 * action view's clicks to FragmentClickListener with code 2.
 */
package app.createchannel2

import android.view.MenuItem

class SearchItemInitializer(private val fragment: CreateChannelContactsFragment) : (MenuItem) -> Unit {
    override fun invoke(searchItem: MenuItem) {
        searchItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        searchItem.isVisible = true;
        val actionView = searchItem.getActionView();
        actionView.setOnClickListener(FragmentClickListener(fragment, 2));
    }
}
