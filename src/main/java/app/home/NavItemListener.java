package app.home;

import com.quaranix.messenger.android.feature.home.HomeActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class NavItemListener implements BottomNavigationView.a_2, BottomNavigationView.b_2 {
    public final HomeActivity activity;

    /**
     * The int argument is accepted but never stored; every instance acts the same whatever it is.
     */
    public NavItemListener(HomeActivity activity, int i) {
        this.activity = activity;
    }
}
