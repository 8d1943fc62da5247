/*
 * Writes each settings switch change to stored preferences and the matching service: mode 0 covers
 * analytics, mode 1 crash reporting, and any other mode the biometric unlock flag. The target is
 * kept as Object and cast per mode, so the AboutActivity constructor needs mode 0 or 1, while the
 * SecurityFragment constructor fixes mode 2.
 */
package app.about;

import android.widget.CompoundButton;

import app.feature.settings.SecurityFragment;

import com.quaranix.messenger.android.feature.home.menunavigations.about.AboutActivity;

import app.firebase.CoyoFirebaseDataService;

import app.preference.PreferenceFactory.Preference;


public final class SettingsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int mode;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch(this.mode) {
            case 0: {
                AboutViewModel viewModel = ((AboutActivity) this.target).getViewModel();
                // The opt-out event is logged before analytics is switched off below, while
                // collection is still enabled.
                if (!isChecked) {
                    viewModel.getFirebaseDataService().logEvent("engage_opt_out_firebase_analytics", null);
                }
                CoyoFirebaseDataService client = viewModel.getFirebaseDataService();
                client.setAnalyticsEnabled(isChecked);
                // The preference is written in both directions; false is only the default for a
                // key never stored.
                Preference<Boolean> preference = viewModel.getSharedPrefsStorage().getPrefs().getBoolean("firebase_analytics_enabled_by_user", false);
                preference.set(isChecked);
                break;
            }
            case 1: {
                AboutViewModel viewModel = ((AboutActivity) this.target).getViewModel();
                // As with analytics, turning the switch off logs an opt-out event first.
                if (!isChecked) {
                    viewModel.getFirebaseDataService().logEvent("engage_opt_out_firebase_crashlytics", null);
                }
                CoyoFirebaseDataService tracker = viewModel.getFirebaseDataService();
                // Collection is only switched on here, never off.
                if (isChecked) {
                    tracker.getCrashlytics().setEnabled(isChecked);
                }
                Preference<Boolean> preference = viewModel.getSharedPrefsStorage().getPrefs().getBoolean("firebase_crashlytics_enabled_by_user", false);
                preference.set(isChecked);
                break;
            }
            default: {
                // This branch touches no analytics service, only the stored flag.
                SecurityFragment fragment = (SecurityFragment) this.target;
                Preference<Boolean> preference = fragment.getSettingsStore().getPrefs().getBoolean("key_biometric_unlock_enabled", false);
                preference.set(isChecked);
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
