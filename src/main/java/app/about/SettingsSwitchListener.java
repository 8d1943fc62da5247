package app.about;

import android.widget.CompoundButton;

import app.feature.settings.SecurityFragment;

import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity;

import measurement.CollectionToggleTask;
import measurement.MeasurementClient;

import prefs.Preference;
import prefs.PreferenceEditor;

import tracking.FirebaseTracker;

/**
 * Modes 0 and 1 need an AboutActivity target. The default branch casts to SecurityFragment, which
 * only the one-argument constructor supplies, with mode 2.
 */
public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int mode;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch(this.mode) {
            case 0: {
                AboutViewModel viewModel = ((AboutActivity) this.target).getViewModel();
                // The opt-out event is logged before the toggle below, while collection still has
                // its old state.
                if (!isChecked) {
                    viewModel.firebase.logEvent("engage_opt_out_firebase_analytics");
                }
                MeasurementClient client = viewModel.firebase.analytics.client;
                // The toggle runs on the client's executor, so it may finish after the preference
                // below is written.
                client.executor.execute(new CollectionToggleTask(client, isChecked));
                Preference<Boolean> preference = viewModel.settingsStore.preferences.get("firebase_analytics_enabled_by_user", Boolean.FALSE);
                ((PreferenceEditor) preference).set(isChecked);
                break;
            }
            case 1: {
                AboutViewModel viewModel = ((AboutActivity) this.target).getViewModel();
                if (!isChecked) {
                    viewModel.firebase.logEvent("engage_opt_out_firebase_crashlytics");
                }
                FirebaseTracker tracker = viewModel.firebase;
                // Collection is only switched on here, never off.
                if (isChecked) {
                    tracker.crashlytics.setCollectionEnabled(isChecked);
                }
                // Unlike collection, the stored choice is written for both states. It defaults to
                // false when never set.
                Preference<Boolean> preference = viewModel.settingsStore.preferences.get("firebase_crashlytics_enabled_by_user", Boolean.FALSE);
                ((PreferenceEditor) preference).set(isChecked);
                break;
            }
            default: {
                SecurityFragment fragment = (SecurityFragment) this.target;
                Preference<Boolean> preference = fragment.getSettingsStore().preferences.get("key_biometric_unlock_enabled", Boolean.FALSE);
                ((PreferenceEditor) preference).set(isChecked);
            }
        }
    }

    public SettingsSwitchListener(final AboutActivity target, final int mode) {
        this.mode = mode;
        this.target = target;
    }

    public SettingsSwitchListener(final SecurityFragment target) {
        this.mode = 2;
        this.target = target;
    }
}
