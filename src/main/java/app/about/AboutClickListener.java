/*
 * Routes clicks from the about screen's buttons; one listener class serves all of them, and the
 * mode given at construction picks the action.
 */
package app.about;

import android.content.Intent;
import android.view.View;

import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity;
import com.quaranix.messenger.android.feature.terms.AcceptTermsActivity;

import java.util.Locale;

public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;
    public final int mode;

    @Override
    public final void onClick(View view) {
        // Mode 0 closes the activity, 1 opens the terms screen, 2 the privacy policy; any other
        // value, negatives included, falls to the imprint for the device's default locale.
        switch(this.mode) {
            case 0:
                this.activity.finish();
                return;
            case 1:
                AppNavigator navigator = this.activity.getNavigator();
                // The terms intent is built and started from the navigator's activity, with a
                // boolean extra set to true.
                Intent intent = new Intent(navigator.getActivity(), AcceptTermsActivity.class);
                intent.putExtra("show_only_terms", true);
                navigator.getActivity().startActivity(intent);
                return;
            case 2:
                this.activity.getNavigator().openPrivacyPolicy();
                return;
            default:
                this.activity.getNavigator().openImprint(Locale.getDefault());
        }
    }

    public AboutClickListener(final AboutActivity activity, final int mode) {
        this.mode = mode;
        this.activity = activity;
    }
}
