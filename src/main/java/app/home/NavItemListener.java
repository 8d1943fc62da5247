package app.home;

import com.quaranix.messenger.android.feature.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import android.view.MenuItem;
import com.quaranix.esa.engage.android.R;

public final class NavItemListener implements BottomNavigationView.OnNavigationItemSelectedListener, BottomNavigationView.OnNavigationItemReselectedListener {
    public final HomeActivity activity;

    /**
     * The int argument is accepted but never stored; every instance acts the same whatever it is.
     */
    public NavItemListener(HomeActivity activity, int i) {
        this.activity = activity;
    }

    /** Shows the tapped tab's fragment; the item becomes the selected one. */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        return activity.showBottomNavigationItem(item.getItemId());
    }

    /** Tapping the search tab a second time clears the search; other tabs do nothing. */
    @Override
    public void onNavigationItemReselected(MenuItem item) {
        if (item.getItemId() == R.id.homeBottomNavigationGlobalSearch) {
            activity.clearGlobalSearchFragment();
        }
    }
}
