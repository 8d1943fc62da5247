/*
 * Click handler for the settings screen whose action depends on caseId. Case 0 closes the activity
 * and case 1 opens the security screen. Cases 2 to 4 post a SettingsItem to the view model's
 * screen LiveData, so an observer of that value can react. Any other value opens the system
 * notification settings for the app. Every navigation step goes through the activity's
 * AppNavigator, whose activity starts each Intent.
 */
package app.settings;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.view.View;

import com.quaranix.messenger.android.feature.AppNavigator;
import com.quaranix.messenger.android.feature.settings.SettingsActivity;
import com.quaranix.messenger.android.feature.settings.SettingsItem;
import com.quaranix.messenger.android.feature.settings.password.SecurityActivity;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    // Selects which of the handlers below this instance runs
    public final int caseId;
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int caseId) {
        this.caseId = caseId;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                SettingsActivity settingsActivity = this.activity;
                settingsActivity.finish();
                return;
            case 1:
                SettingsActivity settingsActivity2 = this.activity;
                AppNavigator cache = settingsActivity2.getCache();
                boolean forceUnlock = true;
                // forceUnlock is true only when a stored encrypted lock password exists; an empty
                // string (length 0) turns it off, and the result travels to SecurityActivity as
                // key_force_unlock.
                if (settingsActivity2.getPreferences().getEncryptedLockPassword().length() <= 0) {
                    forceUnlock = false;
                }
                // Throws NullPointerException when the activity has no navigator, before any
                // Intent is built.
                Objects.requireNonNull(cache);
                Intent intent = new Intent(cache.getActivity(), SecurityActivity.class);
                intent.putExtra("key_force_unlock", forceUnlock);
                cache.getActivity().startActivity(intent);
                return;
            case 2:
                SettingsActivity settingsActivity3 = this.activity;
                settingsActivity3.getViewModel().getScreen().setValue(SettingsItem.FEEDBACK);
                return;
            case 3:
                SettingsActivity settingsActivity4 = this.activity;
                settingsActivity4.getViewModel().getScreen().setValue(SettingsItem.LICENSES);
                return;
            case 4:
                SettingsActivity settingsActivity5 = this.activity;
                settingsActivity5.getViewModel().getScreen().setValue(SettingsItem.CONTENT_LANGUAGE);
                return;
            // SettingsObserver attaches this branch to the notifications row by creating the
            // listener with caseId 5.
            default:
                SettingsActivity settingsActivity6 = this.activity;
                AppNavigator cache2 = settingsActivity6.getCache();
                ApplicationInfo applicationInfo = settingsActivity6.getApplicationInfo();
                Objects.requireNonNull(cache2);
                // Open the system notification settings for this app
                Intent intent2 = new Intent();
                // Both the app_package/app_uid extras and the EXTRA_APP_PACKAGE extra are set, so
                // the system settings screen can identify the app across Android versions that
                // read different keys.
                intent2.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                intent2.putExtra("app_package", "com.example.android");
                intent2.putExtra("app_uid", applicationInfo.uid);
                intent2.putExtra("android.provider.extra.APP_PACKAGE", "com.example.android");
                cache2.getActivity().startActivity(intent2);
                return;
        }
    }
}
