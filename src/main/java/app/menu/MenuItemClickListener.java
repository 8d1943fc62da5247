/*
 * Routes taps on the menu screen's entries, with one listener class serving all of them and the
 * constructor's int choosing the action. Variants 0, 2 and 3 start EvtaRiaActivity,
 * SettingsActivity and AboutActivity from the AppNavigator's context, and 1 opens communities. Any
 * other value wires the view model's logout dialog event to a MenuObserver in its dialog variant,
 * which builds and shows the alert.
 */
package app.menu;

import android.content.Intent;
import android.view.View;

import app.core.CommonUtilsKt;
import app.ui2.MessageArgs;

import com.quaranix.esa.engage.android.R;
import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity;
import com.quaranix.messenger.android.feature.evtaria.EvtaRiaActivity;
import com.quaranix.messenger.android.feature.settings.SettingsActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class MenuItemClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value outside 0–3, such as 4 or -1, falls to the sign-out
     * dialog.
     */
    public final int variant;
    public final MenuNavigationFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                MenuNavigationFragment fragment = this.fragment;
                // Throws if the listener was built with a null fragment, before any navigation is
                // tried.
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppNavigator appNavigator = fragment.getAppNavigator();
                // Throws NullPointerException if the fragment returns no navigator.
                Objects.requireNonNull(appNavigator);
                // An explicit Intent naming the activity class, started from the navigator's
                // context rather than from the fragment.
                Intent intent = new Intent(appNavigator.context, EvtaRiaActivity.class);
                appNavigator.context.startActivity(intent);
                return;
            }
            case 1: {
                MenuNavigationFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The false argument is passed straight through; what it selects is decided inside
                // openCommunities.
                fragment.getAppNavigator().openCommunities(false);
                return;
            }
            case 2: {
                MenuNavigationFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppNavigator appNavigator = fragment.getAppNavigator();
                Objects.requireNonNull(appNavigator);
                Intent intent = new Intent(appNavigator.context, SettingsActivity.class);
                appNavigator.context.startActivity(intent);
                return;
            }
            case 3: {
                MenuNavigationFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                AppNavigator appNavigator = fragment.getAppNavigator();
                Objects.requireNonNull(appNavigator);
                Intent intent = new Intent(appNavigator.context, AboutActivity.class);
                appNavigator.context.startActivity(intent);
                return;
            }
            default: {
                // The four MessageArgs supply title, subtitle, confirm and cancel text as string
                // resources with empty format arguments; the resulting dialog model is observed by
                // MenuObserver variant 2, which shows the alert.
                MenuNavigationFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Show the sign-out confirmation dialog
                CommonUtilsKt.mapToDialog(fragment.getViewModel().logoutDialogEvent,
                        new MessageArgs(R.string.logout_alert_title, new String[0]),
                        new MessageArgs(R.string.logout_alert_subtitle, new String[0]),
                        new MessageArgs(R.string.menu_sign_out_button, new String[0]),
                        new MessageArgs(R.string.shared_cancel, new String[0]))
                        .observe(fragment.B0(), new MenuObserver(fragment, 2));
                return;
            }
        }
    }

    /**
     * Only stores the fragment and variant, so a null fragment fails only when the view is
     * clicked.
     */
    public MenuItemClickListener(MenuNavigationFragment menuNavigationFragment, int i) {
        this.variant = i;
        this.fragment = menuNavigationFragment;
    }
}
